/*
 * Binder interface for fetching string values across processes. Stub.asInterface returns the local
 * implementation when the binder is in the same process and otherwise wraps it in Proxy. Each
 * Proxy method writes the arguments into a Parcel, calls transact with a fixed code and reads back
 * one string. When transact returns false and Proxy.sDefaultImpl is set, the call goes to that
 * default instead.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IValueService extends IInterface {
    String findValue(String name) throws RemoteException;

    String getValue() throws RemoteException;

    String getValue(String name) throws RemoteException;

    abstract class Stub extends Binder implements IValueService {
        private static final String DESCRIPTOR = decodeString("", 78);
        /**
         * These codes must match the ones the receiving side dispatches on: 1 for getValue(), 2
         * for getValue(name) and 3 for findValue.
         */
        private static final int TRANSACTION_findValue = 3;
        private static final int TRANSACTION_getValue = 1;
        private static final int TRANSACTION_getValueWithDefaultValue = 2;

        /**
         * Returns the fallback the proxies use when transact returns false. It is null unless
         * something assigns Proxy.sDefaultImpl.
         */
        public static IValueService getDefault() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Maps each character pair through a lookup string into the high and low halves of one
         * byte, so a trailing odd character is ignored. The first byte is then XORed with a
         * constant, and each later byte with the previous result and a key derived from offset.
         * Input shorter than two characters leaves bytes empty, so bytes[0] throws and the catch
         * returns an empty string.
         */
        private static String decodeString(String str, int offset) {
            try {
                int targetLength = str.length() / 2;
                char[] charr = str.toCharArray();
                byte[] bytes = new byte[targetLength];
                for (int i = 0; i < targetLength; i++) {
                    bytes[i] = (byte) (("".indexOf(charr[i * 2]) << 4) | "".indexOf(charr[(i * 2) + 1]));
                }
                byte keystream = (byte) (offset ^ 72);
                bytes[0] = (byte) (bytes[0] ^ 114);
                byte preDecrypted = bytes[0];
                for (int i = 1; i < targetLength; i++) {
                    // Each output byte depends on the previous decoded one, so bytes must be
                    // processed in order. A corrupt input byte spoils every byte after it.
                    byte plain = (byte) (preDecrypted ^ bytes[i] ^ keystream);
                    bytes[i] = plain;
                    preDecrypted = plain;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * A null binder gives null. queryLocalInterface returns an object only for a local binder,
         * which lets same-process callers skip Parcel marshalling.
         */
        public static IValueService asInterface(IBinder binder) {
            IValueService service;
            if (binder == null) {
                service = null;
            } else {
                IInterface local = binder.queryLocalInterface(decodeString("", 28));
                if ((local == null) || (!(local instanceof IValueService))) {
                    service = new Proxy(binder);
                } else {
                    service = ((IValueService) local);
                }
            }

            return service;
        }

        private static class Proxy implements IValueService {
            public static IValueService sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                super();
                this.remote = remote;
            }

            /**
             * Uses the same scheme as Stub.decodeString but with its own constants, so input meant
             * for one helper does not decode correctly with the other.
             */
            private static String decodeString(String str, int offset) {
                try {
                    int targetLength = str.length() / 2;
                    char[] charr = str.toCharArray();
                    byte[] bytes = new byte[targetLength];
                    for (int i = 0; i < targetLength; i++) {
                        bytes[i] = (byte) (("".indexOf(charr[i * 2]) << 4) | "".indexOf(charr[(i * 2) + 1]));
                    }
                    byte keystream = (byte) (offset ^ 103);
                    bytes[0] = (byte) (bytes[0] ^ 11);
                    byte preDecrypted = bytes[0];
                    for (int i = 1; i < targetLength; i++) {
                        byte plain = (byte) (preDecrypted ^ bytes[i] ^ keystream);
                        bytes[i] = plain;
                        preDecrypted = plain;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public String findValue(String name) throws RemoteException {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token must be written before the argument, because the
                    // receiver checks it first.
                    data.writeInterfaceToken(decodeString("", 81));
                    data.writeString(name); //findValue()方法的参数

                    // A true transact, or no default set, reads the reply. readException rethrows
                    // any exception the remote side wrote before the string is read.
                    if (this.remote.transact(Stub.TRANSACTION_findValue, data, reply, 0) || (IValueService.Stub.getDefault() == null)) {
                        reply.readException();
                        result = reply.readString();
                    } else {
                        result = IValueService.Stub.getDefault().findValue(name);
                    }
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override   // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getValue() throws RemoteException {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeString("", 67));
                    if (this.remote.transact(Stub.TRANSACTION_getValue, data, reply, 0) || (IValueService.Stub.getDefault() == null)) {
                        reply.readException();
                        result = reply.readString();
                    } else {
                        result = IValueService.Stub.getDefault().getValue();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public String getValue(String name) throws RemoteException {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeString("", 115));
                    data.writeString(name);
                    if (this.remote.transact(Stub.TRANSACTION_getValueWithDefaultValue, data, reply, 0) || (IValueService.Stub.getDefault() == null)) {
                        reply.readException();
                        result = reply.readString();
                    } else {
                        result = IValueService.Stub.getDefault().getValue(name);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
