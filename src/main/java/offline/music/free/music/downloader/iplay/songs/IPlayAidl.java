/*
 * Binder stub that unpacks a remote play call into the play method of a local implementation.
 */
package offline.music.free.music.downloader.iplay.songs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPlayAidl extends IInterface {
    void play(int playPosition, long currentPosition, boolean isPlaying,
              float leftVolume, double mBassboost, String equalize) throws RemoteException;

    abstract class Stub extends Binder implements IPlayAidl {

        public Stub() {
            // Ties this object to the descriptor string that onTransact reports and enforces.
            this.attachInterface(this, "offline.music.free.music.downloader.iplay.songs.IPlayAidlInterface");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Besides INTERFACE_TRANSACTION, only code 1 is handled; any other code goes to Binder's
         * default handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("offline.music.free.music.downloader.iplay.songs.IPlayAidlInterface");
                    return true;
                case 1:
                    // Rejects the parcel unless the caller wrote the same descriptor token first.
                    data.enforceInterface("offline.music.free.music.downloader.iplay.songs.IPlayAidlInterface");

                    // Arguments are read in parameter order (int, long, int, float, double,
                    // String), so the caller must write them in that order; the boolean travels as
                    // an int, where nonzero means true.
                    play(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(),
                            data.readString());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
