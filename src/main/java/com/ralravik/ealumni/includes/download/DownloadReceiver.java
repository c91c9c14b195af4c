/*
 * Turns a finished DownloadManager download into a tappable notification and a toast. The caller
 * stores the expected download id and file name through setDownloadDetails, then registers the
 * receiver. Each broadcast is checked against that id. The matching one unregisters the receiver,
 * reads the download's row and, on success, builds a view intent for the file through
 * FileProvider. The id cast to int keys both the pending intent and the notification.
 */
package com.ralravik.ealumni.includes.download;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ralravik.ealumni.R;

import java.io.File;
import java.net.URLDecoder;

@SuppressLint("NewApi")
public class DownloadReceiver extends BroadcastReceiver {

    private final static String TAG = "DownloadReceiver";

    /**
     * Stays 0 until setDownloadDetails runs; the -1 default for a missing extra never matches it.
     */
    private long downloadReferenceId;
    private String fileName;

    @Override
    public void onReceive(Context context, Intent intent) {

        long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        // Broadcasts for other downloads are ignored and leave the receiver registered.
        if (downloadReferenceId != referenceId) {
            return;
        }

        // This is a one-shot receiver: the manager sends one broadcast for the download, whatever
        // its status. It must have been registered on the application context for this call to
        // succeed.
        context.getApplicationContext().unregisterReceiver(this);

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(referenceId);
        Cursor cursor = downloadManager.query(query);

        // No row for the id leaves nothing to show.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }

        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
        int status = cursor.getInt(columnIndex);
        // Any status other than successful (a failed download) shows nothing.
        if (DownloadManager.STATUS_SUCCESSFUL != status) {
            cursor.close();
            return;
        }

        String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        cursor.close();
        if (localUri.substring(0, 7).matches("file://")) localUri = localUri.substring(7);

        String message = context.getString(R.string.download_success);

        String extension = MimeTypeMap.getFileExtensionFromUrl(localUri);
        // Lower-casing lets an extension such as PDF find its type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        // An unknown extension leaves the intent open to any type.
        if (type == null) type = "*/*";

        // Decoding turns %20 into a space, giving /sdcard/Download/a b.pdf, so the File matches
        // the name on disk.
        String filePath = Uri.decode(localUri);

        // The authority must match the provider declared in the manifest and the file must lie in
        // one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(uri, type);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The receiver's context is not an activity, so starting one needs a new task; the grant
        // flags let the viewing app open the provider URI.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the download id as request code gives each download its own pending intent;
        // FLAG_UPDATE_CURRENT refreshes one that already has that code.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int)referenceId, i, PendingIntent.FLAG_UPDATE_CURRENT);

        String filename = this.fileName;
        try {
            // Decodes for display only; if decoding throws, including for a null name, the raw
            // value is kept.
            filename = URLDecoder.decode(filename, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder;

        // Channels are required from Android O on; creating the same default channel on every call
        // keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "default";
            String channelDescription = context.getResources().getString(R.string.notification);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelDescription, importance);

            mBuilder = new NotificationCompat.Builder(context, channelId);

            notificationManager.createNotificationChannel(notificationChannel);

        } else {
            mBuilder = new NotificationCompat.Builder(context);
        }

        mBuilder.setSmallIcon(R.drawable.notification_ealumni);
        mBuilder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mBuilder.setContentTitle(message);
        mBuilder.setContentText(filename);
        mBuilder.setAutoCancel(true); // auto cancel once tapped
        mBuilder.setTicker(message + ": " + filename);
        mBuilder.setOngoing(false);
        mBuilder.setContentIntent(pendingIntent);

        // Uses the same id as the pending intent's request code, so a repeat for that download
        // replaces its notification.
        notificationManager.notify((int)referenceId, mBuilder.build());

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run before the receiver is registered, since onReceive compares against this id and
     * shows this name.
     */
    public void setDownloadDetails(long downloadReferenceId, String fileName) {
        this.downloadReferenceId = downloadReferenceId;
        this.fileName = fileName;
    }
}
