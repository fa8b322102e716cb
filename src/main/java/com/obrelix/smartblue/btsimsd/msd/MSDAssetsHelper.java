/*
 * Gives the native MSD code real file paths for MSD files that are packed in the app's assets by
 * copying them into a versioned folder under the app cache. Copied files go to
 * cache/msd_temp/<appVersionCode>/<asset-relative path>, so each app version has its own copies.
 * getPathToXMLFile copies a file only if it is missing. getArrayListOfEmbeddedBinaryFiles copies
 * every file in a folder again and reads the copies back as bytes. clearAssetCache deletes the
 * whole tree for all versions.
 */
package com.obrelix.smartblue.btsimsd.msd;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import timber.log.Timber;

public class MSDAssetsHelper {
    private final Context context;
    private final String assetFolderOfLocalMSDFiles;
    /**
     * Part of every cache path, so after an app update new copies are extracted next to the old
     * ones instead of reusing stale files.
     */
    private final int appVersionCode;

    public MSDAssetsHelper(Context context, String assetDirectoryName, int appVersionCode) {
        this.context = context;
        this.assetFolderOfLocalMSDFiles = assetDirectoryName;
        this.appVersionCode = appVersionCode;
    }

    /**
     * Browse asset folder for all MSD content provided via apk
     * Use folders names as identification
     */

    public List<String> getAvailableMSDDirectories() {
        ArrayList<String> assetFolderList = null;

        try {
            // Lists only the direct entries of the asset folder. These are the MSD folder names,
            // and an empty list is returned on IOException.
            assetFolderList = Lists.newArrayList(context.getAssets().list(assetFolderOfLocalMSDFiles));
        } catch (IOException e) {
            Timber.w("asset directory %s has no content", assetFolderOfLocalMSDFiles);
            assetFolderList = Lists.newArrayList();
        }

        return assetFolderList;
    }

    public String getPathToXMLFile(String mSDFolderPath, String xMLFileName) throws IOException {
        String msdBasePathAndFile = mSDFolderPath + File.separator + xMLFileName;
        // Example: with code 42, folder "dev" and file "m.xml", this gives
        // <cacheDir>/msd_temp//42/dev/m.xml. The doubled separator comes from the trailing
        // separator of getFullPathToCachedLocalMSDs.
        String targetFile = getFullPathToCachedLocalMSDs() + File.separator + appVersionCode + File.separator + msdBasePathAndFile;

        File checkFile = new File(targetFile);
        // An existing copy is trusted without comparing content, so an asset that changes without
        // a version-code change is not extracted again.
        if (checkFile.exists()) {
            Timber.d("MSD file already extracted from assets: %s", msdBasePathAndFile);
        } else {
            Timber.d("extracting MSD file from assets: %s", msdBasePathAndFile);
            AssetManager assetManager = context.getAssets();
            // The asset path is prefixed with the configured asset folder, but the cache path is
            // not.
            copyFile(assetFolderOfLocalMSDFiles + File.separator + msdBasePathAndFile, targetFile, assetManager);
        }

        return targetFile;
    }

    /**
     * return an Array List of Byte Arrays for the provided Folder Name
     *
     * @param mSDFolderPath  the assets subfolder to dynamically browse
     * @param hashFolderName the folder inside the assets subfolder whose files are read
     * @return list of byte array of the embedded files
     */
    public ArrayList<byte[]> getArrayListOfEmbeddedBinaryFiles(String mSDFolderPath, String hashFolderName) {

        Timber.d("Getting List of embedded MSDs for '%s'", hashFolderName);

        ArrayList<byte[]> fileData = new ArrayList<>();

        String msdBasePath = mSDFolderPath + File.separator + hashFolderName;

        try {

            // No asset-folder prefix is added here, unlike in getPathToXMLFile, so mSDFolderPath
            // must already be a path from the asset root.
            String[] fileList = context.getAssets().list(msdBasePath);

            for (String filename : fileList) {
                AssetManager assetManager = context.getAssets();

                String targetFile = getFullPathToCachedLocalMSDs() + File.separator + appVersionCode + File.separator + msdBasePath
                    + File.separator + filename;
                Timber.d("extracting MSD file from assets from: %s to %s", msdBasePath + File.separator + filename, targetFile);
                // Each call overwrites the cached copy, even if it already exists.
                copyFile(msdBasePath + File.separator + filename, targetFile, assetManager);

                FileInputStream fis = new FileInputStream(targetFile);
                try {
                    fileData.add(IOUtils.toByteArray(fis));
                } finally {
                    IOUtils.closeQuietly(fis);
                }
            }
        } catch (IOException e) {

            // The first IOException ends the loop, and only the files read before it are returned.
            Timber.e(e, "could not load files from embedded MSD folder: " + msdBasePath);
        }

        return fileData;
    }

    public String getFullPathToCachedLocalMSDs() {
        File cacheDir = context.getCacheDir();
        // The returned path ends with a separator, and callers add another one after it.
        return cacheDir.getAbsolutePath() + File.separator + "msd_temp" + File.separator;
    }

    public void clearAssetCache() {
        File assetCacheDir = new File(getFullPathToCachedLocalMSDs());
        if (assetCacheDir.exists()) {
            try {
                // Deletes the cached copies for every app version, not just the current one.
                FileUtils.deleteDirectory(assetCacheDir);
            } catch (IOException e) {
                Timber.e(e, "could not delete cached local MSDs");
            }
        }
    }

    private void copyFile(String assetFileName, String targetFileName, AssetManager assetManager) throws IOException {
        // The asset is opened first, so a missing asset throws before any directory or file is
        // created.
        InputStream in = assetManager.open(assetFileName);
        try {
            // create missing subdirectories in local cache dir
            File targetFile = new File(targetFileName);
            File dir = targetFile.getParentFile();
            if (!dir.exists()) {
                // The result of mkdirs is ignored. If the directory cannot be created, the
                // FileOutputStream below throws the IOException instead.
                dir.mkdirs();
            }

            OutputStream out = new FileOutputStream(targetFileName);
            try {
                IOUtils.copy(in, out);
            } finally {
                IOUtils.closeQuietly(out);
            }
        } finally {
            IOUtils.closeQuietly(in);
        }
    }
}
