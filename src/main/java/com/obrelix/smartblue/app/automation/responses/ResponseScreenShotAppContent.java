package com.obrelix.smartblue.app.automation.responses;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.automation.data.HttpResponseData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ResponseScreenShotAppContent {
    /**
     * Draws the activity's root view into a bitmap and returns it as a PNG image. Failures are
     * thrown to the caller.
     */
    public HttpResponseData create(SmartBlueBaseActivity activity) throws Exception {
        View view = activity.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        bitmap.recycle();
        byte[] bytes = bos.toByteArray();
        return new HttpResponseData(200, "image/png", new ByteArrayInputStream(bytes), bytes.length);
    }
}
