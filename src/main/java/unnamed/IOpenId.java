/*
 * Binder client that sends three strings to a remote service and reads back one string.
 * Stub.asInterface returns a same-process implementation directly when the binder holds one under
 * the interface token, and otherwise wraps the binder in Proxy2, whose getOpenIdData marshals the
 * call as transaction 1.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenId extends IInterface {

    public abstract static class Stub extends Binder implements IOpenId {
        public static IOpenId asInterface(android.os.IBinder obj) {
            // A null binder yields null instead of a proxy.
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("com.heytap.openid.IOpenID");
            if (iInterface != null && iInterface instanceof IOpenId) {
                return (IOpenId) iInterface;
            }

            return new Proxy2(obj);
        }

        static class Proxy2 implements IOpenId {

            public IBinder mRemote;

            public Proxy2(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getOpenIdData(String packageName, String appName, String signatureMd5) {
                Parcel _data = null;
                Parcel _reply = null;
                String _result;
                try {
                    _data = Parcel.obtain();
                    _reply = Parcel.obtain();
                    // The token must be written first and the three strings in this order, since
                    // the remote side reads them in sequence; flag 0 makes the call wait for the
                    // reply.
                    _data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    _data.writeString(packageName);
                    _data.writeString(appName);
                    _data.writeString(signatureMd5);
                    mRemote.transact(1, _data, _reply, 0);
                    // readException rethrows any exception the remote side wrote into the reply,
                    // before the result string is read.
                    _reply.readException();
                    _result = _reply.readString();
                } catch (RemoteException e) {
                    // 方法不声明受检异常，RemoteException 原样抛出
                    throw rethrow(e);
                } finally {
                    // Both parcels come from Parcel's pool and are returned here on success and
                    // failure alike.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * The cast to T is erased, so the original RemoteException is thrown unchanged without
             * being declared; the RuntimeException return type only lets callers write throw
             * rethrow(e) so the compiler treats the branch as ending.
             */
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
