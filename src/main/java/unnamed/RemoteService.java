/*
 * Binder interface with four calls, each answered with a string or a boolean from the object
 * behind an IBinder. Stub.asInterface returns the local object when the binder has one, and
 * otherwise wraps the binder in Proxy. Proxy writes an interface token into a Parcel, calls
 * transact with a fixed code, then reads the exception and the result. When transact returns false
 * and a default implementation is set, the call goes to that implementation instead. Tokens and
 * the descriptor are decoded at run time by two private helpers.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    String getIdToken() throws RemoteException;

    String getNameToken() throws RemoteException;

    String getInfo() throws RemoteException;

    boolean isSupported() throws RemoteException;

    public abstract static class Stub extends Binder implements RemoteService {
        private static final String DESCRIPTOR = decodeString("", 114);

        /**
         * A null binder gives null. The instanceof check keeps a local object of some other
         * interface type from being cast, and such a binder is wrapped in Proxy instead.
         */
        public static RemoteService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(decodeString("", 25));
            if (localInterface == null || !(localInterface instanceof RemoteService)) {
                return new Proxy(iBinder);
            }
            return (RemoteService) localInterface;
        }

        private static class Proxy implements RemoteService {
            /**
             * Fallback taken when transact returns false. While it is null, the reply Parcel is
             * read as usual.
             */
            public static RemoteService sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            // Decodes an obfuscated hex string used as interface token
            private static String decodeProxyString(String str, int key) {
                try {
                    // Each output byte takes two input characters, the first as the high nibble
                    // and the second as the low, found by position in a lookup string. An odd
                    // trailing character is ignored.
                    int length = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        bytes[index] = (byte) ("".indexOf(charArray[pos + 1]) | ("".indexOf(charArray[pos]) << 4));
                    }
                    // The first byte gets a fixed XOR, and each later byte is XORed with the
                    // previous decoded byte and a mask from key, so bytes must be decoded in order
                    // from the front.
                    byte mask = (byte) (key ^ 0x78);
                    bytes[0] ^= 0x46;
                    byte previous = bytes[0];
                    for (int index = 1; index < length; index++) {
                        bytes[index] = (byte) ((previous ^ bytes[index]) ^ mask);
                        previous = bytes[index];
                    }
                    // Any exception while decoding, including one from the charset lookup, is
                    // printed and turned into an empty string rather than thrown.
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public String getIdToken() throws RemoteException {
                // Both Parcels come from the pool and are recycled in finally on every exit,
                // including the fallback return and thrown exceptions.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeProxyString("", 56));
                    // A false result from transact means the code was not handled. Without a
                    // default implementation, the method still goes on to read the reply.
                    if (!this.mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getIdToken();
                    }
                    // Rethrows any exception the remote side wrote, before the result is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getNameToken() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeProxyString("", 52));
                    // The codes 5, 4, 3 and 1 must match the remote side's numbering, or a call
                    // reaches a different method.
                    if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getNameToken();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeProxyString("", 93));
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getInfo();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupported() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeProxyString("", 12));
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isSupported();
                    }
                    reply.readException();
                    // Any non-zero int reads as true.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        // Decodes an obfuscated hex string used as interface descriptor
        private static String decodeString(String str, int key) {
            try {
                int length = str.length() / 2;
                char[] charArray = str.toCharArray();
                byte[] bytes = new byte[length];
                for (int index = 0; index < length; index++) {
                    int pos = index * 2;
                    bytes[index] = (byte) ("".indexOf(charArray[pos + 1]) | ("".indexOf(charArray[pos]) << 4));
                }
                // Same scheme as the Proxy decoder but with different constants, so one cannot
                // decode the other's input.
                byte mask = (byte) (key ^ 0x73);
                bytes[0] ^= 9;
                byte previous = bytes[0];
                for (int index = 1; index < length; index++) {
                    bytes[index] = (byte) ((previous ^ bytes[index]) ^ mask);
                    previous = bytes[index];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static RemoteService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
