// Stand-in for Mob's SMS SDK (cn.smssdk.SMSSDK), which no registry serves and which sends real text
// messages: getVerificationCode makes a code for that country and phone number, keeps it in the
// cloud stand-in's store (com.bradavan.dtcloud.sim.Store), where the REST replacement checks it,
// and "delivers" it by logging it (tag "SMSSDK") into the phone's inbox
// (com.bradavan.dtcloud.sim.World.readCode). The registered handlers are called back on a worker
// thread, as the real SDK does.
package cn.smssdk;

import android.util.Log;

import com.bradavan.dtcloud.sim.Phone;
import com.bradavan.dtcloud.sim.Store;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    public static void registerEventHandler(EventHandler handler) {
        Phone.registerSms(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        Phone.unregisterSms(handler);
    }

    /** A phone number must be digits only; otherwise the handlers get an error. */
    public static void getVerificationCode(final String country, final String phone) {
        Phone.smsWorker().execute(new Runnable() {
            @Override
            public void run() {
                int result;
                Object data;
                if (phone == null || !phone.matches("[0-9]+")) {
                    result = RESULT_ERROR;
                    data = new Throwable("{\"status\":603,\"detail\":\"Invalid phone number\"}");
                } else {
                    String code = Store.issueCode("sms:" + country + "|" + phone, phone);
                    Log.i("SMSSDK", "SMS to " + country + " " + phone + ": your verification code is " + code);
                    result = RESULT_COMPLETE;
                    data = Boolean.FALSE;
                }
                for (EventHandler handler : Phone.smsHandlers()) {
                    handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
                }
            }
        });
    }
}
