/*
 * Short-lived screen that takes a file Uri from its starting intent and hands it to the injected
 * presenter, which checks and stores the file. It then closes at once, first showing the
 * presenter's message if one is returned.
 */
package com.obrelix.smartblue.app.gui.firmwarereceiptchecker;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.utils.Prost;

import javax.inject.Inject;

public class FirmwareReceiptCheckerActivity extends SmartBlueBaseActivity implements FirmwareReceiptCheckerView {

    @Inject
    FirmwareReceiptCheckerPresenter receiptPresenter;

    @Override
    protected SmartBlueBasePresenter getPresenter() { return receiptPresenter; }

    /**
     * Adds the module that supplies this activity as the FirmwareReceiptCheckerView the presenter
     * needs.
     */
    @Override
    protected Object[] getAdditionalModules() {
        return new Object[] {
                new FirmwareReceiptCheckerViewModule(this)
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Uri dataUri = getIntent().getData();
        // The presenter returns text only for a file that is not valid firmware. Every other
        // outcome, including read or save failures, comes back as null and closes without a
        // message.
        final String result = receiptPresenter.processFileAtPathForContext(dataUri, this);
        if (result == null) {
            finish();
        } else {
            Prost.makeText(this, result, Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
