package quateza.app.frbishoy.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.db.enums.Format;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Representation;

public class IOUtils {

    /**
     * Write downloaded file to disk.
     *
     * @param inputStream Downloaded file input stream
     * @param fullPath    file path to store the downloaded file input stream
     */
    public static void writeFileToDisk(@NonNull InputStream inputStream, @NonNull String fullPath) {
        // Missing parent folders are created first so that FileOutputStream can open the file. An
        // existing file is overwritten from the start.
        File downloadedFile = new File(fullPath);
        //create folder
        if (!downloadedFile.exists()) {
            downloadedFile.getParentFile().mkdirs();
        }
        // Any IOException is rethrown unchecked, so callers get no checked exception to handle.
        // Both streams are closed on the way out, also after a failed read or write, so the
        // caller must not reuse the input stream after this call.
        try (inputStream; OutputStream outputStream = new FileOutputStream(downloadedFile)) {
            //init
            byte[] buffer = new byte[4096];
            int read;
            //save content
            while (true) {
                read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            //flush streams
            outputStream.flush();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * @param context Application context
     * @return Full path to directory where downloaded file is stored.
     */
    public static String initializeFilePath(@NonNull Context context, @NonNull String type, @NonNull String fileName) {
        // No separator is put between type and fileName. For example, type "audio/" and fileName
        // "a.mp3" give <cacheDir>/audio/a.mp3.
        return context.getCacheDir() + File.separator + type + fileName;
    }

    /**
     * The folder is created if it is absent, but the returned file itself may not exist yet.
     */
    public static File getImageFile(Context context, String baseDirectory, String fullTitle, Representation image) {
        String path;
        path = getDownloadDirectory(context, fullTitle, image.getRepresentationFormat().getCode(), true);

        String fileName;
        fileName = image.getFileName();
        File directoryFile = new File(Environment.getExternalStorageDirectory(), path);
        if (!directoryFile.exists())
            directoryFile.mkdirs();
        return new File(directoryFile, fileName);
    }

    /**
     * Use Android download manager to initiate download operation.
     *
     * @param context Application context
     * @param representation the representation whose file is downloaded
     * @return downloadManagerId > -1
     */
    public static long download(@NonNull Context context, String baseDirectory, @NonNull Representation representation) {
        DownloadManager downloadManager = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));

        if (downloadManager == null) {
            return -1;
        }
        String representationFormatCode = representation.getRepresentationFormat().getCode();
        //get the full path of file to download
        Uri fileUri = Uri.parse(representation.getFullUrl());
        //create folder
        String path;
        // The standard directory is left out here because it is passed separately as the public
        // directory argument below.
        path = getDownloadDirectory(context, baseDirectory, representationFormatCode, false);

        File directoryFile = new File(Environment.getExternalStorageDirectory(), getStandardDirectory(representationFormatCode));
        File file = new File(directoryFile, path + representation.getFileName());
        if (file.exists()) {
            return RepresentationState.DOWNLOADED.getState();
        }
        //create request
        DownloadManager.Request request = new DownloadManager.Request(fileUri);
        // Without the mobile-data preference, downloads wait for Wi-Fi.
        request.setAllowedNetworkTypes(SharedPreferencesManager.getInstance().getDownloadViaMobileDataEnabled() ? DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE : DownloadManager.Request.NETWORK_WIFI);
        request.setDestinationInExternalPublicDir(getStandardDirectory(representationFormatCode), path + representation.getFileName());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        //initiate download
        return downloadManager.enqueue(request);
    }


    /**
     * 50,000,000 bytes are kept back from the free space reported on API levels below 26.
     */
    private static final long MIN_AVAILABLE_STORAGE = 50000000L;


    /**
     * Get the available free space from device external storage
     *
     * @return available free space
     */
    public static long getAllocatableStorage(@NonNull Context context) {
        // StorageManager.getAllocatableBytes exists only from API 26, so older devices use StatFs
        // minus the reserve.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stats = new StatFs(path.getPath());
            // For example, 120,000,000 free bytes give 70,000,000, and 30,000,000 free bytes give
            // a negative value that is clamped to 0.
            long available = (stats.getAvailableBlocksLong() * stats.getBlockSizeLong()) - MIN_AVAILABLE_STORAGE;
            return available < 0 ? 0 : available;
        } else {
            try {
                return ((StorageManager) context.getSystemService(Context.STORAGE_SERVICE)).getAllocatableBytes(StorageManager.UUID_DEFAULT);
            } catch (IOException e) {
                // Any IOException from the storage service is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }


    /**
     * Cancel download operation based on the download manager id
     *
     * @param downloadManagerId
     * @param context
     */
    public static void cancelDownload(@NonNull Context context, long downloadManagerId) {
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).remove(downloadManagerId);
    }

    /**
     * Make sure all pending or on going downloads are cancelled, Otherwise they will be completed
     * when their threads released and we are not aware of their existence.
     * <p>
     * This is applied only for pending and running statuses.
     *
     * @param context Application context
     */
    public static void cancelAllOnGoingDownloads(@NonNull Context context) {
        List<Long> onGoingDownloadIds = new ArrayList<>();
        DownloadManager downloadManager = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        // Paused downloads are matched too, along with pending and running ones.
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_PAUSED | DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING));
        //add every found download id
        while (cursor.moveToNext()) {
            onGoingDownloadIds.add(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
        }
        //close
        cursor.close();
        //cancel ongoing downloads
        if (onGoingDownloadIds.isEmpty()) {
            return;
        }
        downloadManager.remove(toPrimitiveArray(onGoingDownloadIds));
    }

    /**
     * Transform List of longs to array of primitive longs, to be used with DownloadManager.
     *
     * @param values List of longs
     * @return Array of long
     */
    private static long[] toPrimitiveArray(List<Long> values) {
        long[] temp = new long[values.size()];
        for (int i = 0; i < values.size(); i++) {
            temp[i] = values.get(i);
        }
        return temp;
    }

    /**
     * @param context Calling context
     * @param item    downloaded item
     */
    public static void deleteDownloadedItem(@NonNull Context context, Item item, @NonNull Representation representation) {
        String representationFormatCode = representation.getRepresentationFormat().getCode();
        //get folder path
        String pathEn = getDownloadDirectory(context, item.getTitleEn(), representationFormatCode, true);
        String pathAr = getDownloadDirectory(context, item.getTitleAr(), representationFormatCode, true);
        //build the full path to file


        File file;
        File directoryFile = new File(Environment.getExternalStorageDirectory(), pathEn);
        // The English-title folder is used only when it exists and the English title is non-empty.
        // Otherwise the Arabic-title folder is used.
        if (directoryFile.exists() && !item.getTitleEn().isEmpty())
            file = new File(directoryFile, representation.getFileName());
        else {
            directoryFile = new File(Environment.getExternalStorageDirectory(), pathAr);
            file = new File(directoryFile, representation.getFileName());
        }
        // Deleting a file that is not there just returns false, and the result is ignored.
        file.delete();

    }


    public static void deleteItemFolder(@NonNull Context context, String titleEn, String titleAr) {
        //get folder path
        List<String> representationFormatCodes = new ArrayList<>();

        representationFormatCodes.add(Format.AUDIO.getCode());
        representationFormatCodes.add(Format.IMAGE.getCode());
        representationFormatCodes.add(Format.DOCUMENT.getCode());
        representationFormatCodes.add(Format.EPUB.getCode());

        // Each format has its own standard parent folder, so one item folder is checked under each
        // of them.
        for (String code : representationFormatCodes) {

            String pathEn = getDownloadItemDirectory(context, titleEn, code);
            String pathAr = getDownloadItemDirectory(context, titleAr, code);
            //build the full path to file

            File directoryFile = new File(Environment.getExternalStorageDirectory(), pathEn);
            if (directoryFile.exists() && !titleEn.isEmpty())
                directoryFile.delete();
            else {
                directoryFile = new File(Environment.getExternalStorageDirectory(), pathAr);
                directoryFile.delete();
            }
        }
    }

    public static File getFile(@NonNull Context context, Item item, Representation representation) {
        //get folder path
        String pathEn = getDownloadDirectory(context, item.getTitleEn(), representation.getRepresentationFormat().getCode(), true);
        String pathAr = getDownloadDirectory(context, item.getTitleAr(), representation.getRepresentationFormat().getCode(), true);
        //build the full path to file

        File directoryFile = new File(Environment.getExternalStorageDirectory(), pathEn);
        File file = new File(directoryFile, representation.getFileName());
        // The Arabic-title file is returned as the fallback even when it does not exist.
        if (file.exists() && !item.getTitleEn().isEmpty())
            return file;
        else {
            directoryFile = new File(Environment.getExternalStorageDirectory(), pathAr);
            return new File(directoryFile, representation.getFileName());
        }
    }

    public static String getDownloadDirectory(Context context, String
            baseDirectory, String formatCode, boolean isStandard) {
        // Gives an optional standard directory, then base_directory, the base directory and
        // directory_separator.
        return (isStandard ? getStandardDirectory(formatCode) : "") + context.getString(R.string.base_directory) + baseDirectory + context.getString(R.string.directory_separator);
    }

    public static String getStandardDirectory(String formatCode) {
        if (formatCode.equals(Format.AUDIO.getCode())) {
            return Environment.DIRECTORY_MUSIC;
        } else if (formatCode.equals(Format.IMAGE.getCode())) {
            return Environment.DIRECTORY_PICTURES;
        } else if (formatCode.equals(Format.EPUB.getCode()) || formatCode.equals(Format.DOCUMENT.getCode())) {
            return Environment.DIRECTORY_DOCUMENTS;
        } else {
            // An unknown format code maps to no standard directory, so paths begin at
            // base_directory.
            return "";
        }
    }

    private static String getDownloadItemDirectory(Context context, String
            baseDirectory, String formatCode) {
        // Same as getDownloadDirectory with the standard directory, but without the trailing
        // separator, so it names the item folder itself.
        return getStandardDirectory(formatCode) + context.getString(R.string.base_directory) + baseDirectory;
    }
}
