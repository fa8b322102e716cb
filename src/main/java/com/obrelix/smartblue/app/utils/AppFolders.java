/*
 * Resolves and prepares app folders on external storage and writes binary files into them. Each
 * path has three parts: the storage root, the app_name string and a folder-name string resource.
 * The public getters return a folder only when it already exists as a directory on mounted
 * storage. The create methods build a missing folder and put a placeholder text file in it.
 * createFirmwareFile and createDeviceParameterFile chain these steps: look up the folder, create
 * it only if it is absent, then write the bytes into it.
 */
package com.obrelix.smartblue.app.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.obrelix.smartblue.app.R;
import com.google.common.base.Optional;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class AppFolders {

  /**
   * Name of the placeholder text file that is written into each folder this class creates.
   */
  public static final String PLACE_FILES_HERE = "PLACE_FILES_HERE";
  /**
   * Joins storage root, app name and folder name with the platform separator.
   */
  private static final String FOLDER_PATTERN =
      "%s" + File.separator + "%s" + File.separator + "%s";

  /**
   * Only looks the folder up and never creates it, so the result is absent until one of the create
   * methods has succeeded.
   */
  public Optional<File> getFirmwareFolder(Context context) {
    return getAppDataFolder(context, R.string.app_folder_firmware);
  }

  public Optional<File> getDeviceParameterFilesFolder(Context context) {
    return getAppDataFolder(context, R.string.app_folder_device_parameter_files);
  }

  /**
   * Static, unlike the getters, because it needs nothing beyond the context and the resource id;
   * the boolean comes straight from createAppDataFolder.
   */
  public static final boolean createFirmwareFolder(Context context) {
    return createAppDataFolder(context, getAppDataFolderAsString(context,
        R.string.app_folder_firmware));
  }

  public static final boolean createDeviceParameterFilesFolder(Context context) {
    return createAppDataFolder(context, getAppDataFolderAsString(context,
        R.string.app_folder_device_parameter_files));
  }

  public final boolean createFirmwareFile(Context context,
                                    String filename,
                                    byte[] data) {
    assert context != null && filename != null && data != null;
    boolean didCreateFolder = true;
    // The folder is created only when the lookup finds nothing; an existing directory keeps
    // didCreateFolder at true.
    Optional<File> folderOptional = getFirmwareFolder(context);
    if (!folderOptional.isPresent()) {
      didCreateFolder = createFirmwareFolder(context);
    }
    if(!didCreateFolder) {
      Timber.e("The folder for firmware files could not be created!");
      return false;
    } else {
      // The folder is looked up again because creation returns only a boolean, not the File.
      return createBinaryFile(context, getFirmwareFolder(context).get(),
              filename, data);
    }
  }

  public final boolean createDeviceParameterFile(Context context,
                                           String filename,
                                           byte[] data) {
    assert context != null && filename != null && data != null;
    boolean didCreateFolder = true;
    // Same lookup-then-create sequence as for firmware, using the device parameter folder
    // resource.
    Optional<File> folderOptional = getDeviceParameterFilesFolder(context);
    if (!folderOptional.isPresent()) {
      didCreateFolder = createDeviceParameterFilesFolder(context);
    }
    if(!didCreateFolder) {
      Timber.e("The folder for device parameter files could not be created!");
      return false;
    } else {
      return createBinaryFile(context, getDeviceParameterFilesFolder(context).get(),
              filename, data);
    }
  }

  private Optional<File> getAppDataFolder(Context context, int folder) {
    String state = android.os.Environment.getExternalStorageState();
    // Read-only storage still counts here, so a read-only folder can be returned and the write
    // then fails inside createBinaryFile.
    if (StringUtils.equalsAny(state, Environment.MEDIA_MOUNTED,
            Environment.MEDIA_MOUNTED_READ_ONLY)) {
       File appFolder = getAppDataFolderAsFile(context, folder);
       // A regular file sitting at the folder path is reported as absent.
       if (appFolder.exists() && appFolder.isDirectory()) {
         Timber.i("getAppDataFolder search on: " + appFolder.getAbsolutePath());
         return Optional.of(appFolder);
       }
    }
    Timber.e("getAppDataFolder path NOT found or some other error");
    return Optional.absent();
  }

  private static final boolean createBinaryFile(Context context,
                                        File targetFolder,
                                        String filename,
                                        byte [] data) {
    assert context != null && targetFolder != null && filename != null
            && data != null;
    boolean success = false;
    try {
      if(targetFolder.exists() && targetFolder.isDirectory()) {
        File file = new File(targetFolder, filename);
        // createNewFile returns false for an existing file, and the stream then truncates it, so a
        // file with the same name is overwritten with data.
        file.createNewFile();
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
          fileOutputStream.write(data);
          fileOutputStream.flush();
        } finally {
          fileOutputStream.close();
        }
        success = true;
      } else {
        Timber.e("The folder %s does not exist or is not a directory!",
                targetFolder.getAbsolutePath());
      }
    } catch (Exception e) {
      Timber.e(e,"Exception trying to save file: " + filename);
    }
    return success;
  }

  /**
   * Method for creating a folder at the external storage.
   */
  private static final boolean createAppDataFolder(Context context, String folderToCreate) {
    boolean success = false;
    boolean hasStorage;
    boolean hasStorageReadOnly;
    String state = android.os.Environment.getExternalStorageState();

    hasStorage = state.equals(android.os.Environment.MEDIA_MOUNTED);
    hasStorageReadOnly = state.equals(android.os.Environment.MEDIA_MOUNTED_READ_ONLY);
    if(hasStorage || hasStorageReadOnly) {

      File f = new File(folderToCreate);
      // An existing directory counts as success, and creation, the placeholder and the media scan
      // are all skipped.
      success = f.exists() && f.isDirectory();
      if(!success) {
        if(f.isFile()) {
          Timber.e("Folder for application data could not be created " +
                  "as an File with the same Path '%s' already exists!",
                  folderToCreate);
          return false;
        }
        Timber.i("Folder for application data does not exist! Creating '%s'", folderToCreate);
        // Read-only storage cannot take new directories, so success stays false.
        if (hasStorageReadOnly) {
          Timber.w("Folder for application data at '%s' could not be created as Storage is Read-Only!", folderToCreate);
        } else {
          // mkdirs also creates missing parents, such as the app-name folder under the storage
          // root.
          success = f.mkdirs();
          // Slot 0 holds the placeholder path, slot 1 the .nomedia path and slot 2 the folder
          // itself; slots that are never assigned stay null.
          String[] pathsImmediatelyAfterTheFolderWasCreated = new String[3];
          pathsImmediatelyAfterTheFolderWasCreated[2] = f.getAbsolutePath();

          if (success) {
            Timber.d("Trying to create Dummy-File...");
            try {
              // If writing the placeholder fails, the failure is only logged; success stays true
              // because the folder itself was created.
              File file = new File(f, PLACE_FILES_HERE);
              file.createNewFile();
              FileWriter writer = new FileWriter(file);
              try {
                writer.append("Place your Files for application data here. Thank you!");
                writer.flush();
              } finally {
                writer.close();
              }
              pathsImmediatelyAfterTheFolderWasCreated[0] = file.getAbsolutePath();

              file = new File(f, ".nomedia");
              pathsImmediatelyAfterTheFolderWasCreated[1] = file.getAbsolutePath();
            } catch (IOException e) {
              Timber.e("Error creating Dummy-File in Folder for application data", e);
            }
          }

          // Hands the paths to the media scanner so the media store indexes them. This runs after
          // every mkdirs attempt on writable storage, whether it succeeded or not.
          MediaScannerConnection.scanFile(context,
                  pathsImmediatelyAfterTheFolderWasCreated,
                  null, null);
        }

      } else {
        Timber.i("Folder for application data at '%s' already exists!", folderToCreate);
      }
      if (!success) {
        Timber.w("Folder for application data at '%s' could not be created!", folderToCreate);
      }
    } else {
      Timber.i("External-Storage not ready: %s", state);
    }
    return success;
  }

  private static final File getAppDataFolderAsFile(Context context, int folder) {
    return new File(getAppDataFolderAsString(context, folder));
  }

  /**
   * For example, storage root R, app_name A and folder string F give "R/A/F" on a platform whose
   * separator is "/".
   */
  private static final String getAppDataFolderAsString(Context context, int folderResourceID) {
    return String.format( FOLDER_PATTERN,
            android.os.Environment.getExternalStorageDirectory().getAbsolutePath(),
            context.getString(R.string.app_name),
            context.getString(folderResourceID)
    );
  }
}
