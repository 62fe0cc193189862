/*
 * Turns the platform's audio-route broadcasts into one pause action for PlayService. The action is
 * sent only when the headset-control setting is enabled.
 */
package offline.music.free.music.downloader.iplay.songs.receiver;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

/**
 * Pauses the music when the output falls back to the speaker: audio becoming noisy, a wired headset
 * unplugged or a Bluetooth headset disconnected, while the headset setting is on.
 */
public class LiteNoisyAudioStreamReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A wired plug with state 0 means unplugged. Default values of -1 never match, so an
        // intent missing the extra is ignored.
        boolean unplugged = AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)
                || (Intent.ACTION_HEADSET_PLUG.equals(action) && intent.getIntExtra("state", -1) == 0 && !isInitialStickyBroadcast())
                || (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)
                && intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1) == BluetoothProfile.STATE_DISCONNECTED);
        // Both the route change and the setting must hold. With the setting off, music keeps
        // playing through the speaker.
        if (unplugged && AppConfig.isHeadsetControlEnabled()) {
            PlayService.sendAction(context, "online.oflline.music.player.local.player.ACTION_MEDIA_PAUSE");
        }
    }
}
