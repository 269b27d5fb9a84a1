/*
 * Runs as a background intent service that checks whether the translations stored on the device
 * are still current and, if not, downloads a zip of Android string resources, unpacks it and
 * writes the parsed strings into locale preferences. onCreate sets the base URL and, on Android O
 * and later, a foreground notification. onHandleIntent then asks the check-update endpoint about
 * the stored hash and, if needed, calls downloadTranslations. That method fetches the archive,
 * records the X-Checksum header in the checksum field, and unzips and parses each folder, after
 * which onHandleIntent stores the strings and that checksum. Progress goes back to the caller
 * through the ResultReceiver passed in the intent.
 */
package group.flowbird.mpp.translation;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import group.flowbird.mpp.R;
import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class TranslationService extends IntentService {
  /** Status running. */
  public static final int STATUS_RUNNING = 0;
  /** Status finished */
  public static final int STATUS_FINISHED = 1;
  /** Status error */
  public static final int STATUS_ERROR = 2;

  /**
   * Server root for both endpoints, read from a string resource in onCreate, which runs before any
   * intent is handled.
   */
  private String baseUrl;
  /**
   * Value of the X-Checksum header from the latest OK archive response; written by
   * downloadTranslations and read afterwards by onHandleIntent to save as the new stored hash.
   */
  private String checksum;

  /**
   * Query path for the archive download; the brand parameter comes from the app target type
   * resolved for the fixed application id and is built once at class load.
   */
  private static final String ANDROID_TRANSLATE_PATH =
    "/translate" + "/android?" +
      String.format("brand=%s",
        UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.mpp").toString());

  /**
   * Query path for the hash check, with the same brand parameter; the caller appends type and
   * hash.
   */
  private static final String CHECK_UPDATE_PATH =
    "/translate" + "/checkupdate?" +
      String.format("brand=%s",
        UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.mpp").toString());

  public TranslationService() {
    this("TranslationService");
  }

  public TranslationService(String name) {
    super(name);
  }

  /**
   * Asks the server whether the stored hash is still valid and returns the opposite, so true means
   * download. A non-OK status or a missing or non-boolean isValid leaves result false, so those
   * cases also return true; a body of {"isValid":true} returns false and skips the download. IO
   * errors propagate to the caller.
   */
  private boolean shouldStartTranslationsDownload(String hash) throws IOException {
    String urlAddress = baseUrl + CHECK_UPDATE_PATH + "&type=android&hash=" + hash;
    Log.d("TranslationService", urlAddress);
    URL url = new URL(urlAddress);
    HttpURLConnection connection =
      (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
    boolean result = false;
    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
      ObjectMapper mapper = new ObjectMapper();
      JsonNode root = mapper.readTree(connection.getInputStream());
      JsonNode isValid = root.get("isValid");
      if (isValid != null && isValid.isBoolean()) {
        result = isValid.asBoolean();
      }
    }
    BkLog.d("TranslationService",
      String.format("stored translation hash is %s", result ? "valid" : "not valid"));
    return !result;
  }

  /**
   * Downloads the archive into the files directory, unpacks it into an extracted folder, and turns
   * each resource folder's strings.xml into translations whose names carry a folder prefix. Any
   * exception during the download itself is only printed, leaving attachmentName null so an empty
   * list is returned; errors from unzip or from opening a strings file can still reach the caller
   * as IOException. Temporary files are removed after parsing.
   */
  private ArrayList<Translation> downloadTranslations() throws IOException {
    ArrayList<Translation> allCountriesTranslations = new ArrayList<>();
    String url = baseUrl + ANDROID_TRANSLATE_PATH;
    BkLog.d("TranslationService", "downloadTranslationArchive, " + url);

    int count;
    InputStream input = null;
    FileOutputStream output = null;
    HttpURLConnection connection = null;
    String attachmentName = null;
    try {
      URL urlAddress = new URL(url);
      connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlAddress.openConnection());
      // On a non-OK status the response message and error body are only logged; no file is written
      // and the method falls through to return an empty list.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        BufferedReader reader = null;
        try {
          StringBuilder strBuilder = new StringBuilder();
          String message = connection.getResponseMessage();
          if (!TextUtils.isEmpty(message)) {
            strBuilder.append(message).append("\n");
          }
          InputStream errorStream = connection.getErrorStream();
          if (errorStream != null) {
            reader = new BufferedReader(new InputStreamReader(errorStream));

            String line;
            // Stops at end of stream or at the first empty line, since isEmpty is true for both
            // null and a zero-length string.
            while (!TextUtils.isEmpty(line = reader.readLine())) {
              strBuilder.append(line).append("\n");
            }
          }
          Log.e("TranslationService", strBuilder.toString());
        } finally {
          if (reader != null) {
            reader.close();
          }
          connection.disconnect();
        }
      } else {
        input = connection.getInputStream();

        String fileName;
        String disposition = connection.getHeaderField("Content-Disposition");
        // Takes the text after the first '=' of the header as the file name: attachment;
        // filename=a.zip gives a.zip, and anything after a second '=' is dropped.
        if (disposition != null && disposition.contains("=")) {
          String[] split = disposition.split("=");
          fileName = split[1];
        } else {
          fileName = "whoosh_translations.zip";
        }

        // Kept on the instance so onHandleIntent can save it once parsing has produced
        // translations.
        checksum = connection.getHeaderField("X-Checksum");
        // Canonical paths resolve any .. in the header-supplied name, so a name landing outside
        // the files directory is rejected before anything is written; the exception is caught
        // below and an empty list results.
        File target = new File(getFilesDir() + "/" + fileName);
        String filesPath = getFilesDir().getCanonicalPath();
        if (!target.getCanonicalPath().startsWith(filesPath + File.separator)) {
          throw new IOException("Attachment name outside of files directory: " + fileName);
        }
        output = new FileOutputStream(target);
        byte[] data = new byte[4096];
        while ((count = input.read(data)) > 0) {
          output.write(data, 0, count);
        }
        output.flush();
        connection.disconnect();
        BkLog.d("TranslationService", "downloadTranslationArchive, success");
        // The archive is only used once it has been downloaded completely
        attachmentName = fileName;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (output != null) {
        try {
          output.close();
        } catch (IOException ignored) {
        }
      }
      if (input  != null) {
        try {
          input .close();
        } catch (IOException ignored) {
        }
      }
    }

    // Parsing happens only once the download loop has finished and attachmentName was set.
    if (attachmentName != null && !attachmentName.isEmpty()) {
      File zippedFile = new File(getFilesDir() + "/" + attachmentName);
      File unpacked = new File(getFilesDir() + "/extracted");
      unzip(zippedFile, unpacked);
      // Only subdirectories of the extracted tree are visited, one per resource folder such as
      // values-fr-rFR; loose top-level files are ignored.
      String[] extracted = unpacked.list(new DirectoryFilter());
      if (extracted != null) {
        List<String> countryFolders = Arrays.asList(extracted);
        for (String folder : new ArrayList<>(countryFolders)) {
          // Builds the name prefix from the folder: values-fr-rFR gives fr-rFR after the first
          // dash, then frrFR. once dashes are removed; values, having no dash, gives values.
          // because indexOf returns -1 and substring(0) keeps the whole name.
          String countryCode =
            folder.substring(folder.indexOf("-") + 1).replace("-", "") + ".";
          String localizedStringsFile =
            getFilesDir() + "/extracted/" + folder + "/" + "strings.xml";
          ArrayList<Translation> perCountryTranslations = new ArrayList<>();
          File stringsFile = new File(localizedStringsFile);
          // A folder without strings.xml contributes nothing, as its list stays empty.
          if (stringsFile.exists()) {
            InputStream inputStream = new FileInputStream(stringsFile);
            perCountryTranslations = (ArrayList<Translation>)
              new ResourcesParser().parse(inputStream);
            BkLog.d("TranslationService",
              String.format(Locale.US,
                "Parsed %d translations from %s",
                perCountryTranslations.size(),
                stringsFile.getPath()));
          }
          for (Translation translation : perCountryTranslations) {
            // Prefixing keeps folders apart in one flat list, so app_name from values-fr-rFR
            // becomes frrFR.app_name and does not collide with the same name elsewhere.
            translation.setName(countryCode + translation.getName());
          }
          allCountriesTranslations.addAll(perCountryTranslations);
        }
      }

      // A SecurityException during cleanup is only logged, and the parsed list is still returned.
      try {
        zippedFile.delete();
        deleteRecursively(unpacked);
      } catch (SecurityException ex) {
        BkLog.d("TranslationService", "Unable to remove temporary files " + ex.getMessage());
      }
    }
    return allCountriesTranslations;
  }

  /**
   * Extracts every entry of the archive under extractTo, creating directories as needed, and
   * rejects entries whose canonical path leaves the target. Afterwards, if the archive has
   * values-en-rUS/strings.xml but no values/strings.xml, that file is copied to values so a
   * default folder exists.
   */
  public static void unzip(File archive, File extractTo) throws IOException {
    BkLog.d("TranslationService",
      "unzip, file = " + archive + " targetDirectory = " + extractTo);
    try (ZipInputStream inputStream =
        new ZipInputStream(new BufferedInputStream(new FileInputStream(archive)))) {
      byte[] buffer = new byte[4096];
      int read;
      Map<String, String> files = new HashMap<>();
      String targetPath = extractTo.getCanonicalPath();
      for (ZipEntry entry; (entry = inputStream.getNextEntry()) != null;) {
        File file = new File(extractTo, entry.getName());
        // Reject entries that would be written outside the target directory
        String entryPath = file.getCanonicalPath();
        // Equality allows an entry naming the target itself; the separator suffix stops a sibling
        // such as extracted2 from passing the prefix test.
        if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator)) {
          throw new IOException("Zip entry outside of target directory: " + entry.getName());
        }
        // For a file entry only its parent directory is created; a false from mkdirs with no
        // directory present means creation failed.
        File dir = entry.isDirectory() ? file : file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
          throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
        }
        if (entry.isDirectory()) {
          continue;
        }
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
          // ZipInputStream.read returns -1 at the end of the current entry, so this loop copies
          // exactly one entry.
          while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
          }
        }
        // Records only file entries, keyed by their name inside the archive, for the fallback
        // check below.
        files.put(entry.getName(), extractTo + "/" + entry.getName());
      }
      if (!files.containsKey("values/strings.xml") &&
          files.containsKey("values-en-rUS/strings.xml")) {
        new File(extractTo + "/values").mkdirs();
        String enPathStrings = files.get("values-en-rUS/strings.xml");
        File stringsFile = new File(enPathStrings);
        if (stringsFile.exists()) {
          copyFile(stringsFile, extractTo + "/values/strings.xml");
        }
      }
    }
  }

  /**
   * Depth first: children are removed before their directory, because delete fails on a non-empty
   * directory; listFiles returns null for a plain file, which ends the recursion.
   */
  private static void deleteRecursively(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        deleteRecursively(child);
      }
    }
    file.delete();
  }

  /**
   * Copies src into dst, creating the file if absent and overwriting its contents otherwise; both
   * streams are closed in finally.
   */
  private static void copyFile(File src, String dst) throws IOException {
    FileInputStream inStream = null;
    FileOutputStream outStream = null;
    try {
      inStream = new FileInputStream(src);
      new File(dst).createNewFile();
      outStream = new FileOutputStream(dst);
      byte[] buffer = new byte[1024 * 4];
      int count;
      while ((count = inStream.read(buffer)) > 0) {
        outStream.write(buffer, 0, count);
      }
    } finally {
      if (inStream != null) {
        inStream.close();
      }
      if (outStream != null) {
        outStream.close();
      }
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    baseUrl = getString(R.string.translation_service_url);

    // Android O and later restrict background services, so the service creates a low-importance
    // channel whose id is the class name and calls startForeground with a download notification.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String notificationChannelId = getClass().getName();
      NotificationManager notificationManager = (NotificationManager)
        getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.createNotificationChannel(new NotificationChannel(
        notificationChannelId,
        getString(R.string.notification_translations_download_channel_name),
        NotificationManager.IMPORTANCE_LOW));
      Notification notification =
        new NotificationCompat.Builder(getApplicationContext(), notificationChannelId)
          .setSmallIcon(android.R.drawable.stat_sys_download)
          .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
            android.R.drawable.stat_sys_download))
          .setTicker(getString(R.string.notification_translations_download_info))
          .setContentTitle(getString(R.string.notification_translations_download_info))
          .setAutoCancel(true)
          .build();
      startForeground(1, notification);
    }
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    BkLog.d("TranslationService",
      "onHandleIntent" + (intent == null ? " intent is null" : ""));

    if (intent != null) {
      ResultReceiver receiver = intent.getParcelableExtra("receiver");
      receiver.send(STATUS_RUNNING, Bundle.EMPTY);

      SharedPreferences prefs =
        getSharedPreferences("com.parkeon-mpp.androidapp.preferences", MODE_PRIVATE);
      String oldHash = null;
      if (prefs != null &&
          prefs.contains("com.parkeon-mpp.androidapp.preferences_translations_hash")) {
        oldHash = prefs.getString("com.parkeon-mpp.androidapp.preferences_translations_hash", "");
      }
      boolean shouldStart = true;
      // With no stored hash, or an empty one, the check is skipped and a download starts; if the
      // check throws an IOException, nothing is downloaded.
      if (oldHash != null && !oldHash.isEmpty()) {
        try {
          shouldStart = shouldStartTranslationsDownload(oldHash);
        } catch (IOException e) {
          e.printStackTrace();
          shouldStart = false;
        }
      }
      if (shouldStart) {
        ArrayList<Translation> translations = new ArrayList<>();
        try {
          translations = downloadTranslations();
        } catch (IOException e) {
          BkLog.e("TranslationService",
            "Unable to get new translations " + e.getMessage());
          // STATUS_FINISHED still follows below, since translations stays empty after the failure.
          receiver.send(STATUS_ERROR, Bundle.EMPTY);
        }
        // Only a non-empty result replaces stored data, so a failed or empty download keeps the
        // previous strings and hash.
        if (!translations.isEmpty()) {
          SharedPreferencesManager.initializeInstance(getApplicationContext());
          SharedPreferencesManager preferencesManager = SharedPreferencesManager.getInstance();
          BkLog.d("SharedPreferencesManager", "saveTranslations");
          if (translations.size() > 0) {
            // commit clears synchronously before the new entries are written, so keys from an
            // older set that are absent from the new one do not survive.
            preferencesManager.mLocalePrefs.edit().clear().commit();
            SharedPreferences.Editor localeEditor = preferencesManager.mLocalePrefs.edit();
            for (Translation translation : translations) {
              localeEditor.putString(translation.getName(), translation.getTranslation());
            }
            localeEditor.apply();
          }
          // checksum was set by the download just made; without an X-Checksum header the
          // previously stored hash is left unchanged.
          String receivedHash = checksum;
          if (receivedHash != null) {
            BkLog.d("TranslationService", "saveHash");
            SharedPreferences.Editor editor =
              getSharedPreferences("com.parkeon-mpp.androidapp.preferences", MODE_PRIVATE).edit();
            editor.putString("com.parkeon-mpp.androidapp.preferences_translations_hash", receivedHash);
            editor.apply();
          }
        }
        receiver.send(STATUS_FINISHED, Bundle.EMPTY);
      } else {
        receiver.send(STATUS_FINISHED, Bundle.EMPTY);
      }
    }
  }
}
