/*
 * Listens for a custom language-change broadcast and stores its language_code extra in
 * PreferenceStore when it is not blank after trimming; the untrimmed string is the one saved.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;

/**
 * Broadcast receiver for language changed
 */
public class LanguageChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.auto.security.changeLanguage".equals(intent.getAction())) {
            String languageCode = intent.getStringExtra("language_code");
            // Blank or whitespace-only codes are ignored, leaving the stored language as it was.
            if (!TextUtils.isEmpty(languageCode.trim())) {
                saveLanguage(context, languageCode);
            }
        }
    }

    private void saveLanguage(Context context, String lang) {
        PreferenceStore.putString("language_code", lang);
    }
}
