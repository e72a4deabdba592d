package unnamed;

public interface RemoteStringService extends android.os.IInterface {


/**
 * Local-side IPC implementation stub class.
 */
abstract class Stub extends android.os.Binder implements unnamed.RemoteStringService {

    private static final java.lang.String DESCRIPTOR = decodeString("", 16);

    /** Cast an IBinder object into an unnamed.RemoteStringService interface,
     * generating a proxy if needed. */
    public static unnamed.RemoteStringService asInterface(android.os.IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface(
                decodeString("", 70));
        if (((iin != null) && (iin instanceof unnamed.RemoteStringService))) {
            return ((unnamed.RemoteStringService) iin);
        }
        return new unnamed.RemoteStringService.Stub.Proxy2(obj);
    }

    private static String decodeString(String hex, int xOrMask) {
        try {
// >>> 1/2的原因在于hex的长度是字节长度的2倍
            int length = hex.length()>>> 1;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i*2;
                bytes[i] = (byte) ("".indexOf(hexChars[pos]) << 4 | "".indexOf( hexChars[pos+1]));
            }
            final byte xorMask = (byte)(xOrMask ^ 0x7c);
            bytes[0] ^= 0x32;
//后续字节则可以迭代得到
            byte before = bytes[0];
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (before ^ bytes[i] ^ xorMask);
                before = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static class Proxy2 implements unnamed.RemoteStringService {
        private android.os.IBinder remote;

        Proxy2(android.os.IBinder remote) {
            this.remote = remote;
        }

        private static String decodeString(String hex, int xOrMask) {
            try {
// >>> 1/2的原因在于hex的长度是字节长度的2倍
                int length = hex.length()>>> 1;
                char[] hexChars = hex.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    int pos = i*2;
                    bytes[i] = (byte) ("".indexOf(hexChars[pos]) << 4 | "".indexOf( hexChars[pos+1]));
                }
                final byte xorMask = (byte)(xOrMask ^ 0x74);
                bytes[0] ^= 0x75;
//后续字节则可以迭代得到
                byte before = bytes[0];
                for (int i = 1; i < length; i++) {
                    bytes[i] = (byte) (before ^ bytes[i] ^ xorMask);
                    before = bytes[i];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override public android.os.IBinder asBinder() {
            return remote;
        }

        public static unnamed.RemoteStringService defaultImpl;
        @Override public java.lang.String getRemoteString() throws android.os.RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            android.os.Parcel _reply = android.os.Parcel.obtain();
            java.lang.String _result;
            try {
                _data.writeInterfaceToken(decodeString("", 67));
                boolean _status = remote.transact(1, _data, _reply, 0);
                if ((!_status && Stub.getDefaultImpl() != null)) {
                    return Stub.getDefaultImpl().getRemoteString();
                }
                _reply.readException();
                _result = _reply.readString();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }
    }

    public static unnamed.RemoteStringService getDefaultImpl() {
        return Stub.Proxy2.defaultImpl;
    }
}

    public java.lang.String getRemoteString() throws android.os.RemoteException;
}
