/*
 * Launcher activity. onCreate builds the process-wide BA once and waits for the layout to get a
 * size. afterFirstLayout then creates the activity's BA, runs every module's _process_globals once
 * per process and raises activity_create. _activity_create copies the payment pictures to the
 * internal folder and starts online_news on the first create and get_price_service on every
 * create. It then sets _uniqueid and opens payment_inapp when func._check_buy is false.
 */
package idea.Game.Chaharbarg_Inapp;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;

    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "idea.Game.Chaharbarg_Inapp", "idea.Game.Chaharbarg_Inapp.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
        // The activity counts as paused, and no activity BA is shared, until afterFirstLayout has
        // raised activity_create.
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
    /**
     * Reposts itself every 5 ms until the layout has a non-zero width. It then copies the measured
     * height and width into the layout params before afterFirstLayout runs, so activity_create
     * sees the real size.
     */
    static class WaitForLayout implements Runnable {
    	public void run() {
    		if (afterFirstLayout)
    			return;
    		if (mostCurrent == null)
    			return;
    		
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
    			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
    			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
    			afterFirstLayout = true;
    			mostCurrent.afterFirstLayout();
    		}
    	}
    }
    private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while the layout wait ran; only the current
        // instance goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "idea.Game.Chaharbarg_Inapp", "idea.Game.Chaharbarg_Inapp.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after the event, because the handler may have made another instance
		// current; a replaced instance stays paused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
    }
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * processGlobalsRun makes every call after the first do nothing, including the reflective call
     * from get_price_service's onCreate. A failing module's exception is rethrown unchecked and
     * leaves the flag set.
     */
    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
	        main.processGlobalsRun = true;
		    try {
		        main._process_globals();
		        func._process_globals();
		        payment_inapp._process_globals();
		        online_news._process_globals();
		        get_price_service._process_globals();
		        httputils2service._process_globals();
            } catch (Exception e) {
			    throw new RuntimeException(e);
		    }
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static String _uniqueid = "";
public static String _market = "";
public static anywheresoftware.b4a.objects.RuntimePermissions _runtimepermission = null;
public static String  _process_globals() throws Exception{
_uniqueid = "";
// The default market name; PaymentTest finds it in the payment page address as market=Idea.
_market = "Idea";
_runtimepermission = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
// payment_inapp loads its pictures from the internal folder
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"payment box.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"payment box.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"payment icon.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"payment icon.png");
// isFirst is true only for the first create in a process, so online_news is started once per
// process while get_price_service below is started on every create.
if (_firsttime) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(online_news.getObject()));
 };
// each purchase screen divides a fresh price in rials
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(get_price_service.getObject()));
// where the phone's IMEI can't be read, its Android id stands for it
try { 
_uniqueid = "";
anywheresoftware.b4a.phone.Phone.PhoneId.GetDeviceId().trim();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_p = new anywheresoftware.b4a.phone.Phone();
_uniqueid = _p.GetSettings("android_id");
 };
// When no purchase is found, the purchase screen opens on every create until one is recorded.
if (func._check_buy(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(payment_inapp.getObject()));
 };
return "";
}
}
