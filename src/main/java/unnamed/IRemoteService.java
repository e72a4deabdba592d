/*
 * Binder interface for calling a service across processes. Stub.asInterface returns the in-process
 * implementation when the binder has one; otherwise it wraps the binder in Proxy2. For each call,
 * Proxy2 writes an interface token and any argument into a Parcel and sends it with transact under
 * a fixed code per method. It then rethrows any remote exception and reads the result. When
 * transact returns false and a default implementation has been set, the proxy hands the call to
 * that implementation instead.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with a stub and a proxy for IPC with a Service.
 */
public interface IRemoteService extends IInterface {

    String queryString(String name) throws RemoteException;

    boolean isEnabled() throws RemoteException;

    String getValue() throws RemoteException;

    String getValue(String args) throws RemoteException;

    /**
     * Client-side entry point: turns an IBinder into an IRemoteService and exposes the optional
     * fallback implementation.
     */
    abstract class Stub extends Binder implements IRemoteService {

        /**
         * Computed once at class initialization by running decryptString on a stored string.
         */
        private static final String DESCRIPTOR = decryptString("",
                1);

        /**
         * Each pair of input characters becomes one byte: the high nibble is the first character's
         * position in a lookup string, and the low nibble is the second's. The first byte is then
         * XORed with 106. Every later byte is XORed with the previous decoded byte and with a key
         * byte derived from i, so bytes must be decoded strictly in order.
         */
        static private String decryptString(String s, int i) {
            try {
                // Two characters make one byte, so an odd trailing character is ignored.
                int len = s.length() / 2;
                char[] chars = s.toCharArray();
                byte[] by = new byte[len];
                int index = 0;
                for (int n = 0; n < len; n++) {
                    index = n * 2;
                    int temp = ("".indexOf(chars[index]) << 4);
                    by[n] = (byte) (temp | ("".indexOf(chars[index + 1])));
                }
                // The key depends on the caller's i, so the same input with a different i gives
                // different bytes.
                byte b = (byte) (i ^ 97);
                by[0] = (byte) (by[0] ^ 106);
                byte last = by[0];
                for (int j = 1; j < len; j++) {
                    by[j] = (byte) (last ^ by[j] ^ b);
                    last = by[j];
                }
                return new String(by, "");
            } catch (Exception e) {
                // Any failure, including a bad lookup or charset, is printed, and the method falls
                // through to return an empty string.
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Cast an IBinder object into an IRemoteService interface, generating a proxy if needed.
         */
        public static IRemoteService asInterface(android.os.IBinder obj) {
            // A null binder gives a null interface rather than a proxy.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns the object registered in this process under the given
            // descriptor, which lets same-process callers skip parceling entirely.
            android.os.IInterface iin = obj.queryLocalInterface(
                    decryptString("",
                            51));
            if (((iin != null) && (iin instanceof IRemoteService))) {
                return ((IRemoteService) iin);
            }
            // A new proxy is created on every call for a remote binder; nothing is cached here.
            return new Proxy2(obj);
        }

        /**
         * Returns null unless some caller has assigned Proxy2.sDefaultImpl.
         */
        public static IRemoteService getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        private static class Proxy2 implements IRemoteService {

            /**
             * Fallback that each proxy method consults only when transact reports that the call
             * was not handled.
             */
            public static IRemoteService sDefaultImpl;
            private IBinder mRemote;

            Proxy2(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Same decoding scheme as Stub.decryptString, but with constants 108 and 116, so
             * identical inputs decode differently in the two classes.
             */
            static private String decryptString(String s, int i) {
                try {
                    int len = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] by = new byte[len];
                    int index = 0;
                    for (int n = 0; n < len; n++) {
                        index = n * 2;
                        int temp = ("".indexOf(chars[index]) << 4);
                        by[n] = (byte) (temp | ("".indexOf(chars[index + 1])));
                    }
                    byte b = (byte) (i ^ 108);
                    by[0] = (byte) (by[0] ^ 116);
                    byte last = by[0];
                    for (int j = 1; j < len; j++) {
                        by[j] = (byte) (last ^ by[j] ^ b);
                        last = by[j];
                    }
                    return new String(by, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(
                            decryptString("",
                                    122));
                    // Code 3 selects this method on the service side; flag 0 makes the call
                    // synchronous, so it waits for the reply.
                    boolean _status = mRemote.transact(3, data, reply, 0);
                    // transact returning false means the code was not handled; the default
                    // implementation then answers instead of the reply Parcel.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isEnabled();
                    }
                    // Must run before reading the result: it rethrows an exception the service
                    // wrote into the reply.
                    reply.readException();
                    // The service sends the boolean as an int; any nonzero value means true.
                    result = reply.readInt() != 0;
                } finally {
                    // Runs on every path, including the early fallback return and exceptions, so
                    // both pooled Parcels are always returned.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getValue() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(
                            decryptString("",
                                    28));
                    // Transaction code 1 distinguishes the no-argument getValue from the overload,
                    // which uses code 4.
                    boolean _status = mRemote.transact(1, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getValue();
                    }
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getValue(String args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(
                            decryptString("",
                                    104));
                    // The argument follows the token; the service must read the fields in this
                    // same order.
                    data.writeString(args);
                    boolean _status = mRemote.transact(4, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getValue(args);
                    }
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String queryString(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(
                            decryptString("",
                                    28));
                    data.writeString(name);
                    // Code 5; the name travels as the only payload after the token.
                    boolean _status = mRemote.transact(5, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryString(name);
                    }
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
