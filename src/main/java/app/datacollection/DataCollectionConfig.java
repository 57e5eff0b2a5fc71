/*
 * Works out once, at construction, whether data collection starts enabled, and keeps the context,
 * preferences and handler alongside that flag. The value comes from the first source that has one:
 * a boolean saved in the named preferences file, then a boolean under the same key in the app
 * manifest's application meta-data, then true. Nothing is written back here, and only
 * dataCollectionEnabled can change after construction.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import app.sdk.core.handlers.DataCollectionHandler;

public class DataCollectionConfig {
   public final Context context;
   public final SharedPreferences preferences;
   public boolean dataCollectionEnabled;
   public final DataCollectionHandler handler;

   public DataCollectionConfig(Context context, String name, DataCollectionHandler handler) {
      // On API 24+ the preferences live in device-protected storage
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         context = context.createDeviceProtectedStorageContext();
      }

      this.context = context;
      // One file per name: the name is appended to a fixed prefix, so configs built with different
      // names read separate stored values.
      this.preferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + name, Context.MODE_PRIVATE);
      this.handler = handler;
      boolean hasStoredValue = this.preferences.contains("firebase_data_collection_default_enabled");
      boolean enabled = true;
      // A stored value wins over the manifest, so the manifest is read only when nothing was
      // saved.
      if(hasStoredValue) {
         enabled = this.preferences.getBoolean("firebase_data_collection_default_enabled", true);
      } else {
         try {
            PackageManager packageManager = context.getPackageManager();
            if(packageManager != null) {
               // Without GET_META_DATA, applicationInfo.metaData is not filled in.
               ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
               if(applicationInfo != null) {
                  Bundle metaData = applicationInfo.metaData;
                  // An absent meta-data bundle or missing key leaves enabled at true.
                  if(metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                     enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                  }
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            // keep the default when the package info is unavailable
         }
      }

      this.dataCollectionEnabled = enabled;
   }
}
