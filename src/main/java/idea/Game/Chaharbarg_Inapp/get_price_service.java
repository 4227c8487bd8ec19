/*
 * Fetches the game's price in the background and stores it for the purchase screen. The lifecycle
 * methods build one process-wide BA on first creation and run main.initializeProcessGlobals by
 * reflection, so _job exists before service_create initializes it. They then raise service_create
 * and service_start as events into the static subs below. _service_start downloads only when func
 * reports a connection, and otherwise stops the service at once. _jobdone parses the reply into
 * payment_inapp._price, deletes the reply file and stops the service, so each start does at most
 * one download.
 */
package idea.Game.Chaharbarg_Inapp;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class get_price_service extends android.app.Service {
    static get_price_service mostCurrent;
    public static BA processBA;
    private ServiceHelper _service; 
    public anywheresoftware.b4a.keywords.Common __c = null;
public static idea.Game.Chaharbarg_Inapp.httpjob _job = null;

public static Class<?> getObject() {
		return get_price_service.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // processBA is static, so the BA, the process globals and the sub table are set up once
        // per process; later creations only rebind this instance.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "idea.Game.Chaharbarg_Inapp", "idea.Game.Chaharbarg_Inapp.get_price_service");
			try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").
					getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (get_price_service) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }});
		// If the process is killed, the system does not restart the service; main's
		// _activity_create starts it again on each create.
		return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (get_price_service) Start **");
        processBA.raiseEvent(null, "service_start", ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA));
    }
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (get_price_service) Destroy **");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
_job = new idea.Game.Chaharbarg_Inapp.httpjob();
return "";
}
public static String  _service_create() throws Exception{
// Passing this class as the target makes httputils2service call _jobdone here when the download
// ends.
_job._initialize(processBA,"job",getObject());
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
if (func._isconnected(processBA)) { 
_job._download("http://payment-host.example/DB_APPS/4barg/get_price.php?rnd="+func._get_rnd_link(processBA));
 }else {
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
return "";
}
// the reply is the price in rials
public static String  _jobdone(idea.Game.Chaharbarg_Inapp.httpjob _j) throws Exception{
try { 
if (_j._success) { 
// A failed download, or a reply that isn't a number, leaves _price unchanged; a parse error is
// only recorded as the last exception. For example, a reply of "95000\n" becomes 95000 after trim.
payment_inapp._price = (int) (BA.ObjectToNumber(_j._getstring().trim()));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
// This runs outside the try, so the reply file is deleted whatever the outcome.
_j._release();
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
}
