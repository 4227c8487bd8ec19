/*
 * Runs a full-screen Android screen that sells the unlimited version: it shows a price box, opens
 * a payment site in a WebView when the buy panel is clicked, tracks the pages that site visits and
 * finally checks the purchase with a server. The lifecycle methods at the top build a process-wide
 * BA on the first create and a per-instance BA after the first layout pass. They then forward
 * lifecycle, menu and key events by name to the underscore-prefixed subs below. Page-finished
 * handlers count outside pages in _page_change and, on the result page, inject script that hands
 * the page HTML to _processhtml; when no pay id is found, _request_payment posts the device
 * identifiers and _jobdone parses the reply. The outcome paths write a result string into the
 * static _state, stop the timers and finish the activity, and a confirmed purchase also writes
 * check.bal to internal storage.
 */
package idea.Game.Chaharbarg_Inapp;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

import uk.co.martinpearman.b4a.net.http.SslError;
import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;
import uk.co.martinpearman.b4a.webkit.DefaultWebViewClient;
import uk.co.martinpearman.b4a.webkit.SslErrorHandler;

public class payment_inapp extends Activity implements B4AActivity{
	/**
	 * Instance currently in front. It is set in onCreate and onResume and cleared in onPause, and
	 * every static sub below reaches views and activityBA through it, so those subs assume an
	 * instance is current when they run.
	 */
	public static payment_inapp mostCurrent;
	/**
	 * True once WaitForLayout has seen a measured root layout. onCreate resets it, so each new
	 * instance waits for its own layout before afterFirstLayout runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-run flag and cleared right after, so it is true only
	 * for the first instance created in this process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Instance that paused without finishing. A later onCreate finishes it, so at most one live
     * copy stays behind; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Shared by the whole process and built only by the first onCreate; all sub dispatch, hooks
     * and the paused flag go through it.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Counts pages finished on hosts other than the payment host. start_buy_click and _globals
	 * reset it to zero, and a value of three or more switches the back key to the longer
	 * confirmation.
	 */
	public static int _page_change = 0;
    /**
     * Lazily filled caches of subExists, null until the first key event asks, so the lookup runs
     * once per instance.
     */
    private Boolean onKeyUpSubExist = null;
    private Boolean onKeySubExist = null;

    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first instance builds processBA, registers this class's subs and sets the device
		// scale; later instances reuse it and instead finish the stale paused copy, unless that
		// copy is this very object.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "idea.Game.Chaharbarg_Inapp", "idea.Game.Chaharbarg_Inapp.payment_inapp");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (payment_inapp).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout clears the flag after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // full screen without a title bar
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the link to the previous instance's BA; afterFirstLayout stores a weak reference
        // to the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted after 5 ms only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
    /**
     * Polls every 5 ms until the root layout reports a non-zero width. It then copies the measured
     * height and width into the layout params, sets the flag and calls afterFirstLayout exactly
     * once. It returns early when the flag is already set or no instance is current, which ends
     * the polling if the activity paused while waiting.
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
    			// Pins the root to its measured size so later view additions do not change it.
    			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
    			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
    			afterFirstLayout = true;
    			mostCurrent.afterFirstLayout();
    		}
    	}
    }
    /**
     * Builds the per-instance BA, runs shell and global initialization, then raises
     * activity_create followed by activity_resume. The guard returns when a newer instance became
     * current while the layout was pending.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "idea.Game.Chaharbarg_Inapp", "idea.Game.Chaharbarg_Inapp.payment_inapp");
		
        // Held weakly so the process BA does not keep a destroyed activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: raises SHELL for the first instance and CREATE for every one, then
        // rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "idea.Game.Chaharbarg_Inapp.payment_inapp", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run through the main class first, then _globals creates this instance's
        // wrappers, so activity_create finds every field initialized.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (payment_inapp) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can leave a different instance current; resume is then skipped for this
		// one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (payment_inapp) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is invalidated through reflection so items added during
        // create appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Collects items added before the options menu exists; the list is created on first use and
	 * keeps the order of the calls.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button through reflection only when an actionbarhomeclick sub
	 * exists. A hook returning true takes over the whole menu; with no collected items it returns
	 * false and no menu is shown. Each item's listener raises its event name in lower case plus
	 * "_click", so an item named "Buy" raises "buy_click".
	 */
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Only items flagged addToBar are placed in the action bar, and only when
                    // there is room.
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
        return true;
    }   
    @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button becomes the activity_actionbarhomeclick event and is consumed; other
        // items fall through to the framework.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Returns true even after the hook, so the menu is always shown once built.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
    
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists, with the new focus state as argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Bound to one menu item; carries the lower-cased event name chosen in onCreateOptionsMenu.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender, and the click is always reported as
			// handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class object used as the event target, for example when job1 is initialized in
     * _request_payment.
     */
    public static Class<?> getObject() {
		return payment_inapp.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        boolean res;
        if(!processBA.runHook("onkeydown", this, new Object[] {keyCode, event})) {
            if (onKeySubExist == null)
                onKeySubExist = processBA.subExists("activity_keypress");
            if (onKeySubExist) {
                // Deferring back lets activity_keypress open its modal confirmation outside the
                // key callback.
                if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    HandleKeyDelayed hk = new HandleKeyDelayed();
                    hk.keyCode = keyCode;
                    BA.handler.post(hk);
                    return true;
                }
                else {
                    HandleKeyDelayed hk = new HandleKeyDelayed();
                    if (hk.runDirectly(keyCode))
                        return true;
                }
            }
            res = super.onKeyDown(keyCode, event);
        }
        else
            res = true;
            return res;
    }
    /**
     * Runs activity_keypress and turns its result into a key decision. Null or true means handled;
     * false on the back key finishes the activity; false on other keys returns false so onKeyDown
     * passes the key on.
     */
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				// _activity_keypress returns false after the user confirms leaving, which ends up
				// closing the activity here.
				finish();
				return true;
			}
            return false;
        }
        
    }
	@Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        }
    @Override 
	 public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return; 
		// Closes any open modal dialog first, such as a back-key confirmation.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (payment_inapp) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that may come back is remembered; a finishing one is dropped.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	 public void onDestroy() {
        super.onDestroy();
		// Forgets the paused instance so the next onCreate does not try to finish a destroyed one.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	 public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume itself.
        if (activityBA != null) { //will skip on the first time
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Posted from onResume and holding the activity weakly. It raises activity_resume only if
      * that activity is still current when the message runs, checking again after logging in case
      * the log call let another instance take over.
      */
     private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            payment_inapp mc = mostCurrent;
            if (mc == null || mc != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (payment_inapp) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA first, then to the hook with request and result codes only.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which builds fresh view wrappers for the current instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // One activity_permissionresult event per requested permission, with the name and whether
        // it was granted; both arrays are read by the same index.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
    /**
     * Calls initializeProcessGlobals on the class main in the application package through
     * reflection; any failure, such as that class being absent, is rethrown unchecked.
     */
    public static void initializeProcessGlobals() {
		try {
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Wrappers below are created fresh by _globals for each instance. _payment_box holds the price
 * screen; the fields ending in 2, along with _rasha_box and _loading_box, belong to a second
 * WebView screen handled by the vwpayment2 subs and the back key.
 */
public anywheresoftware.b4a.objects.PanelWrapper _payment_box = null;
public anywheresoftware.b4a.objects.PanelWrapper _rasha_box = null;
public anywheresoftware.b4a.objects.WebViewWrapper _vwpayment2 = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _vwextras2 = null;
public uk.co.martinpearman.b4a.jsinterface.JSInterface _myinterface2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _statusbar2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _statusbar_lbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _statusbar_lbl12 = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progress1 = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progress2 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _vwpayment = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _vwextras = null;
public uk.co.martinpearman.b4a.jsinterface.JSInterface _myinterface = null;
/**
 * Initialized in start_buy_click as a one-second timer with event prefix tm8, whose tick watches
 * connectivity.
 */
public anywheresoftware.b4a.objects.Timer _tm = null;
public anywheresoftware.b4a.phone.Phone.PhoneId _p = null;
public anywheresoftware.b4a.objects.PanelWrapper _statusbar = null;
public anywheresoftware.b4a.objects.LabelWrapper _statusbar_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _statusbar_lbl1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _lock = null;
/**
 * Outcome of the purchase flow. Paths here set "accepted this buy", "error buy" or "dont get
 * result" just before finishing.
 */
public static String _state = "";
public static String _device_id = "";
/**
 * Set once when a loaded URL contains _show_wait_box_link. While it is set, activity_resume
 * reopens the wait dialog.
 */
public static boolean _show_wait_box = false;
public static String _show_wait_box_link = "";
/**
 * Created by _globals and initialized on the result page as a six-second one-shot timer that asks
 * the server directly.
 */
public anywheresoftware.b4a.objects.Timer _check_payment_of_server = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _lbl_scroll = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _lbl_scroll2 = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _koodak_font = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _latin_font = null;
public anywheresoftware.b4a.objects.PanelWrapper _loading_box = null;
/**
 * True while the screen is resumed; cleared only when the user closes it.
 */
public static boolean _run = false;
/**
 * Supplied outside this code; activity_create divides it by ten in place before display.
 */
public static int _price = 0;
/**
 * HTTP job whose completion reaches _jobdone through the job event prefix set in _request_payment.
 */
public httpjob _job1 = null;
public main _main = null;
public form2 _form2 = null;
public func _func = null;
public help_form _help_form = null;
public online_news _online_news = null;
public get_price_service _get_price_service = null;
public about _about = null;
public pause_act _pause_act = null;
public httputils2service _httputils2service = null;
/**
 * Builds the price screen on every create. It stops the price service, dims the background, loads
 * both fonts from assets, and fills the screen with _payment_box holding a background image, two
 * click panels, an icon, a title and a price. Every position is a percentage of screen height
 * measured from the image top.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.PanelWrapper _start_buy = null;
anywheresoftware.b4a.objects.PanelWrapper _rasha = null;
int _top = 0;
anywheresoftware.b4a.objects.LabelWrapper _title_lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _price_lbl = null;
// The price service is stopped before the price it produced is shown.
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(get_price_service.getObject()));
// Alpha 170 of 255 gives black at about two-thirds opacity over whatever lies behind.
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (170),(int) (0),(int) (0),(int) (0)));
mostCurrent._koodak_font.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("koodak.ttf")));
mostCurrent._latin_font.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("latin.ttf")));
mostCurrent._payment_box.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._payment_box.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The background image is read from internal storage rather than assets, so it must be written
// there beforehand.
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"payment box.png").getObject()));
// A square of 90% of the height, centred horizontally and placed 5% down. On a 1920 by 1080 screen
// the side is 972, the left edge is (1920 − 972) / 2 = 474 and the top is 54.
mostCurrent._payment_box.AddView((android.view.View)(_img.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA))/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
_start_buy = new anywheresoftware.b4a.objects.PanelWrapper();
_rasha = new anywheresoftware.b4a.objects.PanelWrapper();
_top = _img.getTop();
_start_buy.Initialize(mostCurrent.activityBA,"start_buy");
// The start_buy prefix routes taps to _start_buy_click. The panel spans the image width from
// 48.83% to 73.33% of the height below the image top; with a height of 1080 and top 54 that is y
// 581 to 845.
mostCurrent._payment_box.AddView((android.view.View)(_start_buy.getObject()),_img.getLeft(),(int) (_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (48.83),mostCurrent.activityBA)),_img.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (24.5),mostCurrent.activityBA));
_rasha.Initialize(mostCurrent.activityBA,"rasha");
// Second tap zone, prefix rasha, directly below the buy zone, down to 88.73% of the height below
// the image top.
mostCurrent._payment_box.AddView((android.view.View)(_rasha.getObject()),_img.getLeft(),(int) (_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (73.33),mostCurrent.activityBA)),_img.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15.4),mostCurrent.activityBA));
// Initializing again gives _img a new view; the background image already added stays in the panel.
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"payment icon.png").getObject()));
// Icon 15% of the height square, at 70.4% of the height right of the panel's left edge and 21.4%
// below the image top.
mostCurrent._payment_box.AddView((android.view.View)(_img.getObject()),(int) (_start_buy.getLeft()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70.4),mostCurrent.activityBA)),(int) (_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (21.4),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
_title_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_price_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_title_lbl.Initialize(mostCurrent.activityBA,"");
_title_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (12),(int) (12),(int) (12)));
_title_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._koodak_font.getObject()));
_title_lbl.setTextSize((float) (18));
// Fixed prefix text followed by the application label.
_title_lbl.setText(BA.ObjectToCharSequence(" \u0646\u0633\u062e\u0647 \u0646\u0627\u0645\u062d\u062f\u0648\u062f "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
_title_lbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._payment_box.AddView((android.view.View)(_title_lbl.getObject()),(int) (_start_buy.getLeft()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)),(int) (_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (21.4),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (63),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
// Integer division with truncation that overwrites the shared static: 95005 becomes 9500.
_price = (int) (_price/(double)10);
_price_lbl.Initialize(mostCurrent.activityBA,"");
_price_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (186),(int) (69)));
_price_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._koodak_font.getObject()));
_price_lbl.setTextSize((float) (15));
// NumberFormat with zero minimum integer digits and zero decimals, followed by the unit text.
_price_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_price,(int) (0),(int) (0))+"  \u062a\u0648\u0645\u0627\u0646"));
_price_lbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM));
mostCurrent._payment_box.AddView((android.view.View)(_price_lbl.getObject()),(int) (_start_buy.getLeft()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (37.2),mostCurrent.activityBA)+_top),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
return "";
}
/**
 * Back-key policy, checked in order. An open second WebView screen is closed back to the price
 * box; a visible price box finishes the screen. With three or more outside pages a longer
 * confirmation appears, otherwise a short one. Each confirmation stops the timers and records an
 * outcome only on the positive answer.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _ans = 0;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// IsInitialized comes first because the second screen's wrappers exist but may never have been
// given views.
if (mostCurrent._rasha_box.IsInitialized() && mostCurrent._rasha_box.getVisible()) { 
mostCurrent._vwpayment2.StopLoading();
mostCurrent._vwpayment2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rasha_box.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._payment_box.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Consumed, so HandleKeyDelayed does not finish the activity.
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (mostCurrent._payment_box.IsInitialized() && mostCurrent._payment_box.getVisible()) { 
mostCurrent._activity.Finish();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (_page_change>=3) { 
// Modal Msgbox2 blocks here until the user answers; the dialog shows the positive and negative
// button texts.
_ans = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("\u0627\u06af\u0631 \u06af\u0632\u06cc\u0646\u0647 \u062a\u06a9\u0645\u06cc\u0644 \u062e\u0631\u06cc\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f :\n1. \u0627\u06af\u0631 \u0647\u0646\u0648\u0632 \u062f\u0631 \u0635\u0641\u062d\u0647 \u062a\u06a9\u0645\u06cc\u0644 \u062e\u0631\u06cc\u062f \u0647\u0633\u062a\u06cc\u062f \u062d\u062a\u0645\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u062e\u0631\u06cc\u062f \u062a\u06a9\u0645\u06cc\u0644 \u0648 \u0646\u062a\u06cc\u062c\u0647 \u0622\u0646 \u0645\u0634\u062e\u0635 \u0634\u0648\u062f.\n2. \u0627\u06af\u0631 \u0628\u0627 \u0635\u0641\u062d\u0647 \u0627\u06cc \u063a\u06cc\u0631 \u0645\u0639\u0645\u0648\u0644 \u0631\u0648\u0628\u0631\u0648 \u0634\u062f\u06cc\u062f \u060c \u0644\u0637\u0641\u0627 \u06af\u0632\u06cc\u0646\u0647 '\u0628\u0644\u06cc' \u062f\u0631 \u067e\u0627\u06cc\u06cc\u0646 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f \u060c \u067e\u0633 \u0627\u0632 \u062e\u0631\u0648\u062c \u0628\u0627 \u067e\u06cc\u063a\u0627\u0645\u06cc \u062c\u0647\u062a \u0627\u0633\u062a\u0639\u0644\u0627\u0645 \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0631\u0648\u0628\u0631\u0648 \u062e\u0648\u0627\u0647\u06cc\u062f \u0634\u062f."),BA.ObjectToCharSequence("\u062e\u0631\u0648\u062c"),"\u0628\u0644\u06cc","\u062e\u06cc\u0631","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_ans!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Any answer except positive, including cancel, keeps the user on the payment page.
if (true) return anywheresoftware.b4a.keywords.Common.True;};
mostCurrent._tm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Deep in the payment flow the outcome is unknown, hence this state rather than "error buy".
_state = "dont get result";
if (mostCurrent._check_payment_of_server.IsInitialized()) { 
mostCurrent._check_payment_of_server.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._activity.Finish();if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
_ans = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("\u0622\u06cc\u0627 \u0627\u0632 \u062e\u0631\u06cc\u062f \u0646\u0633\u062e\u0647 \u0646\u0627\u0645\u062d\u062f\u0648\u062f \u0645\u0646\u0635\u0631\u0641 \u0634\u062f\u06cc\u062f \u061f"),BA.ObjectToCharSequence("\u062e\u0631\u0648\u062c"),"\u0628\u0644\u06cc","\u062e\u06cc\u0631","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_ans!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Declining keeps the page; accepting stops the timers and records "error buy" before falling
// through.
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if (mostCurrent._check_payment_of_server.IsInitialized()) { 
mostCurrent._check_payment_of_server.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._tm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_state = "error buy";
 };
// Returning false after a confirmed leave lets HandleKeyDelayed finish the activity for the back
// key; other keys also return false and reach the framework.
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a user-initiated close clears _run; a pause for another app keeps it true.
if (_userclosed) { 
_run = anywheresoftware.b4a.keywords.Common.False;};
return "";
}
public static String  _activity_resume() throws Exception{
_run = anywheresoftware.b4a.keywords.Common.True;
// Restores the wait dialog after the user returns mid-payment.
if (_show_wait_box) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u062a\u0627 \u062a\u06a9\u0645\u06cc\u0644 \u0646\u0647\u0627\u06cc\u06cc \u062e\u0631\u06cc\u062f \u062e\u0648\u062f \u0627\u0632 \u0645\u062d\u06cc\u0637 \u0628\u0627\u0632\u06cc \u062e\u0627\u0631\u062c \u0646\u0634\u0648\u06cc\u062f..."),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _check_payment_of_server_tick() throws Exception{
// Disabled first so the timer fires once per arming, then the server check runs.
mostCurrent._check_payment_of_server.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_request_payment();
return "";
}
/**
 * Rebuilds every view wrapper and timer for the new instance and resets _page_change and
 * _show_wait_box; process-wide values such as _state and _price are left alone.
 */
public static String  _globals() throws Exception{
_show_wait_box = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._payment_box = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._rasha_box = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._vwpayment2 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._vwextras2 = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._myinterface2 = new uk.co.martinpearman.b4a.jsinterface.JSInterface();
mostCurrent._statusbar2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._statusbar_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._statusbar_lbl12 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._progress1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._progress2 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._vwpayment = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._vwextras = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._myinterface = new uk.co.martinpearman.b4a.jsinterface.JSInterface();
mostCurrent._tm = new anywheresoftware.b4a.objects.Timer();
mostCurrent._p = new anywheresoftware.b4a.phone.Phone.PhoneId();
mostCurrent._statusbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._statusbar_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._statusbar_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lock = new anywheresoftware.b4a.objects.ImageViewWrapper();
_page_change = (int) (0);
mostCurrent._check_payment_of_server = new anywheresoftware.b4a.objects.Timer();
mostCurrent._lbl_scroll = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._lbl_scroll2 = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._koodak_font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._latin_font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._loading_box = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._job1 = new httpjob();
return "";
}
/**
 * Handles every job completion, first hiding the progress dialog. A failed request stops the
 * timers, records "dont get result" and finishes. A successful find_serial reply under four
 * characters counts as a refused purchase; a longer one is checked field by field below.
 */
public static String  _jobdone(httpjob _job) throws Exception{
String[] _list2 = null;
String[] _list2_splitter = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
if ((_job._tag).equals("find_serial")) { 
// Trimmed length below four, e.g. an empty body or "no", records "error buy".
if (_job._getstring().trim().length()<4) { 
_state = "error buy";
mostCurrent._tm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
// Only the first line counts: for "a~%b~%c<br>x" the line "a~%b~%c" splits into three fields.
_list2 = anywheresoftware.b4a.keywords.Common.Regex.Split("<br>",_job._getstring());
_list2_splitter = anywheresoftware.b4a.keywords.Common.Regex.Split("~%",_list2[(int) (0)]);
// Exactly three fields mean the purchase is found; any other count leaves the screen open with
// _state unchanged.
if (_list2_splitter.length==3) { 
// The marker file holds the unique id when main has one and the device id otherwise, the same
// choice _processhtml makes.
if (main._uniqueid.trim().length()>0) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"check.bal",func._get_uniqueid(mostCurrent.activityBA));
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"check.bal",func._get_device_id(mostCurrent.activityBA));
 };
_state = "accepted this buy";
mostCurrent._tm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 };
 };
 };
 }else {
if (mostCurrent._check_payment_of_server.IsInitialized()) { 
mostCurrent._check_payment_of_server.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._tm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_state = "dont get result";
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * One-based substring like VB Mid: _mid("abcd", 2, 2) gives "bc". A start or length outside the
 * string returns "" and records the exception instead of throwing.
 */
public static String  _mid(String _str,int _start,int _len) throws Exception{
try { 
if (true) return _str.substring((int) (_start-1),(int) (_start+_len-1));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
if (true) return "";
 };
return "";
}
/**
 * Resets the process-wide values once per process, before any instance creates its views.
 */
public static String  _process_globals() throws Exception{
_run = anywheresoftware.b4a.keywords.Common.False;
_show_wait_box_link = "";
_price = (int) (0);
_state = "";
_device_id = "";
return "";
}
/**
 * Receives the result page HTML from the injected script. It reads the digits after "payid=" up to
 * the next '|'; a value of 1 records the purchase, writes check.bal and finishes, while any other
 * number records "error buy". When "payid=" is absent the six-second timer is stopped and the
 * server is asked directly.
 */
public static String  _processhtml(String _output_html) throws Exception{
int _payid_pos = 0;
String _payid = "";
int _in_the_end = 0;
int _char_counter = 0;
_payid_pos = _output_html.indexOf("payid=");
if (_payid_pos>-1) { 
// indexOf is zero-based and _mid one-based, so adding 7 lands on the first character after
// "payid=". In "x payid=1|" the marker is at 2 and position 9 is '1'.
_payid_pos = (int) (_payid_pos+7);
_payid = "";
_in_the_end = 0;
_char_counter = 0;
// Bound taken from the trimmed length; positions past the end make _mid return "", which adds
// nothing.
_in_the_end = _output_html.trim().length();
// collects the characters after "payid=" up to the next '|'
{
final int step7 = 1;
final int limit7 = _in_the_end;
for (_char_counter = _payid_pos ; (step7 > 0 && _char_counter <= limit7) || (step7 < 0 && _char_counter >= limit7) ; _char_counter = ((int)(0 + _char_counter + step7)) ) {
if ((_mid(_output_html,_char_counter,(int) (1))).equals("|")) { 
if (true) break;};
_payid = _payid+_mid(_output_html,_char_counter,(int) (1));
 }
};
// Values such as "1" or "1.0" count as accepted. A non-numeric value makes parseDouble throw,
// ending the sub without a state change.
if (((int) Double.parseDouble(_payid))==1) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (mostCurrent._check_payment_of_server.IsInitialized()) { 
mostCurrent._check_payment_of_server.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
if (main._uniqueid.trim().length()>0) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"check.bal",func._get_uniqueid(mostCurrent.activityBA));
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"check.bal",func._get_device_id(mostCurrent.activityBA));
 };
_state = "accepted this buy";
mostCurrent._tm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (mostCurrent._check_payment_of_server.IsInitialized()) { 
mostCurrent._check_payment_of_server.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
_state = "error buy";
mostCurrent._tm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 };
 }else {
if (mostCurrent._check_payment_of_server.IsInitialized()) { 
mostCurrent._check_payment_of_server.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// No pay id on the page, so the purchase is looked up by device identifiers instead.
_request_payment();
 };
return "";
}
/**
 * Without a connection only a toast appears. Otherwise an email intent with a fixed subject and
 * recipient is started, and if no app can take it an async message shows the address instead.
 */
public static String  _rasha_click() throws Exception{
anywheresoftware.b4a.phone.Phone.Email _em = null;
if (func._isconnected(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u0627\u06cc\u0646 \u0628\u062e\u0634 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u062a\u0635\u0644 \u0634\u0648\u06cc\u062f!"),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 }else {
try { 
_em = new anywheresoftware.b4a.phone.Phone.Email();
_em.Subject = "\u0627\u0646\u062a\u0642\u0627\u062f \u0648 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f\u0627\u062a (\u0628\u0627\u0632\u06cc \u0686\u0647\u0627\u0631 \u0628\u0631\u06af \u0622\u0641\u0644\u0627\u06cc\u0646)";
_em.To.Add("support@mail.example");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_em.GetIntent()));
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u0627\u06cc\u0645\u06cc\u0644 \u0641\u0639\u0627\u0644\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f!\n\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0647 \u0622\u062f\u0631\u0633 \u0632\u06cc\u0631 \u0627\u0631\u0633\u0627\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f:\nsupport@mail.example"),BA.ObjectToCharSequence("\u062e\u0637\u0627"),"\u062a\u0627\u06cc\u06cc\u062f","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Posts the identifiers to the serial lookup with tag find_serial; the reply arrives in _jobdone.
 * job1 is initialized once with this class as target and the job prefix. A progress dialog stays
 * open until _jobdone hides it.
 */
public static String  _request_payment() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
if (mostCurrent._job1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._job1._initialize(processBA,"job",(Object)(getObject()));};
mostCurrent._job1._tag = "find_serial";
// When neither a device id nor a unique id exists, it posts the static _device_id and then
// continues to the general request below.
if (func._device_id(mostCurrent.activityBA).trim().length()==0 && main._uniqueid.trim().length()==0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0627\u0632 \u0633\u0631\u0648\u0631..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._job1._poststring("http://payment-host.example/DB_APPS/4barg/find_serial.php","app="+anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"&serialPH="+_device_id+"&randm="+func._get_rnd_link(mostCurrent.activityBA));
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0627\u0632 \u0633\u0631\u0648\u0631..."),anywheresoftware.b4a.keywords.Common.False);
_l = new anywheresoftware.b4a.objects.collections.List();
// With a unique id the second serial is the literal Imei2IsNull; otherwise both come from
// func._getdualsim, and the first two list entries are sent.
if (main._uniqueid.trim().length()>0) { 
_l.Initialize();
_l.Add((Object)(main._uniqueid));
_l.Add((Object)("Imei2IsNull"));
 }else {
_l = func._getdualsim(mostCurrent.activityBA);
 };
// The randm parameter comes from func._get_rnd_link for every request.
mostCurrent._job1._poststring("http://payment-host.example/DB_APPS/4barg/find_serial.php","app="+anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"&serialPH="+BA.ObjectToString(_l.Get((int) (0)))+"&serialPH2="+BA.ObjectToString(_l.Get((int) (1)))+"&randm="+func._get_rnd_link(mostCurrent.activityBA));
return "";
}
/**
 * Switches from the price box to the payment view. It checks the connection, starts the one-second
 * connectivity timer and builds a 40 dip status bar with an address field, lock icon and spinner.
 * It then creates the WebView, whose failure offers the store page for the system WebView and
 * finishes. Finally it loads the payment start page with the unique id or device id.
 */
public static String  _start_buy_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _n = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
DefaultWebViewClient _client = null;
DefaultJavascriptInterface _jsi = null;
anywheresoftware.b4a.phone.Phone.PhoneId _p = null;
String _serial = "";
// A new attempt starts counting outside pages from zero.
_page_change = (int) (0);
if (func._isconnected(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u062e\u0631\u06cc\u062f \u0646\u0633\u062e\u0647 \u0627\u0635\u0644\u06cc \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u062a\u0635\u0644 \u0634\u0648\u06cc\u062f!"),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 }else {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._payment_box.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The tm8 prefix routes ticks to _tm8_tick, which ends the flow if connectivity drops.
mostCurrent._tm.Initialize(processBA,"tm8",(long) (1000));
mostCurrent._tm.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._statusbar.Initialize(mostCurrent.activityBA,"");
mostCurrent._statusbar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (111),(int) (1),(int) (18)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._statusbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._statusbar_lbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._statusbar_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._statusbar_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._statusbar_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._latin_font.getObject()));
mostCurrent._statusbar_lbl.setTextSize((float) (15));
mostCurrent._statusbar_lbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The same label wrapper is initialized three times to lay a light frame at 10 dip, a white field
// from 41 dip and a 1 dip black divider at 39 dip; each Initialize makes a new view.
mostCurrent._statusbar_lbl1.Initialize(mostCurrent.activityBA,"");
mostCurrent._statusbar_lbl1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (240),(int) (240)));
mostCurrent._statusbar.AddView((android.view.View)(mostCurrent._statusbar_lbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
mostCurrent._statusbar_lbl1.Initialize(mostCurrent.activityBA,"");
mostCurrent._statusbar_lbl1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._statusbar.AddView((android.view.View)(mostCurrent._statusbar_lbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (41)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
mostCurrent._statusbar_lbl1.Initialize(mostCurrent.activityBA,"");
mostCurrent._statusbar_lbl1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._statusbar.AddView((android.view.View)(mostCurrent._statusbar_lbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (39)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
mostCurrent._lbl_scroll.Initialize(mostCurrent.activityBA,(int) (0),"lbl_scroll");
// The scroll view leaves 93 dip for the lock, divider and spinner: 45 dip from the left plus 48
// dip on the right.
mostCurrent._statusbar.AddView((android.view.View)(mostCurrent._lbl_scroll.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (93))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
mostCurrent._lbl_scroll.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The label starts four screens wide so long URLs fit before its width is measured.
mostCurrent._lbl_scroll.getPanel().AddView((android.view.View)(mostCurrent._statusbar_lbl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (400),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = mostCurrent._lbl_scroll.getObject();
// Reflection turns off the scrollbar and the overscroll glow, which the wrapper does not expose.
_r.RunMethod2("setHorizontalScrollBarEnabled",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
_r.RunMethod2("setOverScrollMode",BA.NumberToString(android.view.View.OVER_SCROLL_NEVER),"java.lang.int");
mostCurrent._lock.Initialize(mostCurrent.activityBA,"");
mostCurrent._lock.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._lock.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lock.png").getObject()));
mostCurrent._statusbar.AddView((android.view.View)(mostCurrent._lock.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
mostCurrent._progress1.Initialize(mostCurrent.activityBA,"");
mostCurrent._progress1.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
// Spinner placed 5 dip right of the scroll view, so it needs the width set just above.
mostCurrent._statusbar.AddView((android.view.View)(mostCurrent._progress1.getObject()),(int) (mostCurrent._lbl_scroll.getLeft()+mostCurrent._lbl_scroll.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
try { 
mostCurrent._vwpayment.Initialize(mostCurrent.activityBA,"vwPayment");
 } 
       catch (Exception e63) {
			processBA.setLastException(e63);
// Modal choice: positive opens the store page for the system WebView; either answer then finishes
// the screen.
if ((anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u0648\u0631\u0648\u062f \u0628\u0647 \u0635\u0641\u062d\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0622\u0646\u0644\u0627\u06cc\u0646 \u0628\u0627\u06cc\u062f \u0646\u0633\u062e\u0647 WebView \u062f\u0633\u062a\u06af\u0627\u0647 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0645\u0627\u0631\u06a9\u062a \u0627\u0646\u062f\u0631\u0648\u06cc\u062f\u06cc \u06af\u0648\u06af\u0644 \u067e\u0644\u06cc \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0634\u0648\u062f."),BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u0632\u0627\u0631\u06cc \u0635\u0641\u062d\u0647 \u062e\u0631\u06cc\u062f"),"\u0622\u067e\u062f\u06cc\u062a WebView","\u0627\u0646\u0635\u0631\u0627\u0641","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) { 
_n = new anywheresoftware.b4a.objects.IntentWrapper();
_n.Initialize("android.intent.action.VIEW","https://play.google.com/store/apps/details?id=com.google.android.webview");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_n.getObject()));
 };
mostCurrent._activity.Finish();
if (true) return "";
 };
mostCurrent._vwpayment.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
// Fills the screen below the 40 dip status bar.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vwpayment.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
mostCurrent._vwextras.Initialize((android.webkit.WebView)(mostCurrent._vwpayment.getObject()));
_client = new DefaultWebViewClient();
// The WebViewClient1 prefix routes page events to the _webviewclient1 subs below.
_client.Initialize(mostCurrent.activityBA,"WebViewClient1");
mostCurrent._vwextras.SetWebViewClient(_client.getObject());
_jsi = new DefaultJavascriptInterface();
_jsi.Initialize(mostCurrent.activityBA);
// Registered under the name B4A so injected script can call B4A.CallSub('processHTML', ...).
mostCurrent._vwextras.AddJavascriptInterface(_jsi,"B4A");
mostCurrent._statusbar_lbl.setText(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f"));
// Measures the text: wrap content, let layout run in DoEvents, read the real width by reflection,
// freeze it and size the scroll panel to match, so scrolling covers exactly the text.
mostCurrent._statusbar_lbl.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
anywheresoftware.b4a.keywords.Common.DoEvents();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = mostCurrent._statusbar_lbl.getObject();
mostCurrent._statusbar_lbl.setWidth((int) (BA.ObjectToNumber(_r.RunMethod("getWidth"))));
mostCurrent._lbl_scroll.getPanel().setWidth(mostCurrent._statusbar_lbl.getWidth());
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u062c\u0647\u062a \u062f\u0631\u06cc\u0627\u0641\u062a \u0631\u0633\u06cc\u062f \u062e\u0631\u06cc\u062f \u060c \u0627\u06cc\u0645\u06cc\u0644 \u062e\u0648\u062f \u0631\u0627 \u062f\u0631 \u0635\u0641\u062d\u0647 \u062f\u0631\u06af\u0627\u0647 \u0628\u0627\u0646\u06a9 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f."),BA.ObjectToCharSequence(""),"\u062a\u0627\u06cc\u06cc\u062f","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// Cancelable progress dialog, hidden when the first page finishes.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u062f\u0631\u06af\u0627\u0647 \u067e\u0631\u062f\u0627\u062e\u062a..."),anywheresoftware.b4a.keywords.Common.True);
_p = new anywheresoftware.b4a.phone.Phone.PhoneId();
try { 
// A device id read failure is recorded and treated as an empty id.
_serial = _p.GetDeviceId().trim();
 } 
       catch (Exception e136) {
			processBA.setLastException(e136);
_serial = "";
 };
try { 
// With no device id and no unique id the purchase cannot be tied to the device, so an error dialog
// appears and the application exits.
if (_serial.trim().length()==0 && main._uniqueid.trim().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("\u062e\u0631\u06cc\u062f \u062f\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0645\u0645\u06a9\u0646 \u0646\u06cc\u0633\u062a!"),BA.ObjectToCharSequence("\u062e\u0637\u0627"),"\u062a\u0627\u06cc\u06cc\u062f","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ExitApplication();
mostCurrent._vwextras.LoadUrl("http://www.payment-host.example/DB_APPS/4barg/send200.php?cost=95000&app="+anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"&serialPH="+_device_id+"&market="+main._market+"&rnd="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (-65534),(int) (65534))));
if (true) return "";
 };
 } 
       catch (Exception e44) {
			processBA.setLastException(e44); };
// The unique id, when present, replaces the device id as serialPH. The rnd value is drawn from
// Rnd(-65534, 65534).
if (main._uniqueid.trim().length()==0) { 
mostCurrent._vwextras.LoadUrl("http://www.payment-host.example/DB_APPS/4barg/send200.php?cost=95000&app="+anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"&serialPH="+anywheresoftware.b4a.phone.Phone.PhoneId.GetDeviceId().trim()+"&market="+main._market+"&rnd="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (-65534),(int) (65534))));}
else {
mostCurrent._vwextras.LoadUrl("http://www.payment-host.example/DB_APPS/4barg/send200.php?cost=95000&app="+anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"&serialPH="+main._uniqueid.trim()+"&market="+main._market+"&rnd="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (-65534),(int) (65534))));};
 };
return "";
}
/**
 * Runs every second during the payment; on a lost connection it stops both timers, records "error
 * buy", shows a modal message and finishes.
 */
public static String  _tm8_tick() throws Exception{
if (func._isconnected(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._tm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_state = "error buy";
if (mostCurrent._check_payment_of_server.IsInitialized()) { 
mostCurrent._check_payment_of_server.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u062e\u0631\u06cc\u062f \u0646\u0633\u062e\u0647 \u0646\u0627\u0645\u062d\u062f\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u062a\u0635\u0644 \u0634\u0648\u06cc\u062f."),BA.ObjectToCharSequence("\u062e\u0637\u0627"),"\u062a\u0627\u06cc\u06cc\u062f","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
mostCurrent._activity.Finish();
if (true) return "";
 };
return "";
}
/**
 * Before each navigation in the payment view it shows the wait dialog once when the URL matches
 * the wait link, narrows the address field and shows the spinner. The field shows the URL for
 * outside hosts except the gateway host; on the payment host after two outside pages it is
 * cleared. Returning false lets the WebView load the URL itself.
 */
public static boolean  _vwpayment_overrideurl(String _url) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
if (_show_wait_box==anywheresoftware.b4a.keywords.Common.False && _url.indexOf(_show_wait_box_link)>-1) { 
_show_wait_box = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f..."),anywheresoftware.b4a.keywords.Common.False);
 };
// 93 dip reserved while loading so the spinner has room; pagefinished widens it to leave 55 dip.
mostCurrent._lbl_scroll.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (93))));
mostCurrent._progress1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._statusbar_lbl.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (400),mostCurrent.activityBA)));
if (_url.indexOf("payment-host.example")==-1) { 
if (_url.contains("zarinpal.com")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._statusbar_lbl.setText(BA.ObjectToCharSequence(_url));};
 }else if(_page_change>2) { 
mostCurrent._statusbar_lbl.setText(BA.ObjectToCharSequence(""));
 };
// Same measure-then-freeze sequence as in start_buy_click, so the scroll range follows the new
// text.
mostCurrent._statusbar_lbl.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
anywheresoftware.b4a.keywords.Common.DoEvents();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = mostCurrent._statusbar_lbl.getObject();
mostCurrent._statusbar_lbl.setWidth((int) (BA.ObjectToNumber(_r.RunMethod("getWidth"))));
mostCurrent._lbl_scroll.getPanel().setWidth(mostCurrent._statusbar_lbl.getWidth());
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * After each page in the payment view it restores the address field and hides the spinner. An
 * empty URL ends the flow with "error buy"; outside pages raise _page_change. On the result page
 * it hides the view, injects script that passes the page HTML to _processhtml, and arms the
 * six-second server check.
 */
public static String  _vwpayment_pagefinished(String _url) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
mostCurrent._lbl_scroll.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))));
mostCurrent._progress1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._statusbar_lbl.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (400),mostCurrent.activityBA)));
if (_url.trim().length()==0) { 
_state = "error buy";
mostCurrent._tm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_url.indexOf("payment-host.example")==-1) { 
if (_url.contains("zarinpal.com")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._statusbar_lbl.setText(BA.ObjectToCharSequence(_url));};
// Only pages outside the payment host are counted, so after three of them the back key switches to
// the longer prompt.
_page_change = (int) (_page_change+1);
mostCurrent._vwpayment.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._vwpayment.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
 }else {
if (_page_change>2) { 
mostCurrent._statusbar_lbl.setText(BA.ObjectToCharSequence(""));};
mostCurrent._vwpayment.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._vwpayment.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
 };
mostCurrent._statusbar_lbl.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
anywheresoftware.b4a.keywords.Common.DoEvents();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = mostCurrent._statusbar_lbl.getObject();
mostCurrent._statusbar_lbl.setWidth((int) (BA.ObjectToNumber(_r.RunMethod("getWidth"))));
mostCurrent._lbl_scroll.getPanel().setWidth(mostCurrent._statusbar_lbl.getWidth());
if (_show_wait_box==anywheresoftware.b4a.keywords.Common.False && _url.indexOf(_show_wait_box_link)>-1) { 
_show_wait_box = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u062a\u0627 \u062a\u06a9\u0645\u06cc\u0644 \u0646\u0647\u0627\u06cc\u06cc \u062e\u0631\u06cc\u062f \u062e\u0648\u062f \u0627\u0632 \u0645\u062d\u06cc\u0637 \u0628\u0627\u0632\u06cc \u062e\u0627\u0631\u062c \u0646\u0634\u0648\u06cc\u062f..."),anywheresoftware.b4a.keywords.Common.False);
 };
if (_url.indexOf("payment-host.example/DB_APPS/4barg/get.php")>-1) { 
mostCurrent._vwpayment.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The injected call runs processHTML with the whole document's HTML through the interface named
// B4A.
uk.co.martinpearman.b4a.jsinterface.JSInterface.execJS((android.webkit.WebView)(mostCurrent._vwpayment.getObject()),"B4A.CallSub('processHTML', true, document.documentElement.outerHTML)");
if (mostCurrent._check_payment_of_server.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// 1000 × 6 ms, so the direct server check fires six seconds after the result page loads unless
// _processhtml stops it.
mostCurrent._check_payment_of_server.Initialize(processBA,"check_payment_of_server",(long) (1000*6));};
mostCurrent._check_payment_of_server.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Second view's navigation hook: shows its spinner and the URL with a leading space, leaving 58
 * dip for the spinner, and lets the WebView load the URL.
 */
public static boolean  _vwpayment2_overrideurl(String _url) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
mostCurrent._lbl_scroll2.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58))));
mostCurrent._progress2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._statusbar_lbl2.setText(BA.ObjectToCharSequence(" "+_url));
mostCurrent._statusbar_lbl2.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
anywheresoftware.b4a.keywords.Common.DoEvents();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = mostCurrent._statusbar_lbl2.getObject();
mostCurrent._statusbar_lbl2.setWidth((int) (BA.ObjectToNumber(_r.RunMethod("getWidth"))));
mostCurrent._lbl_scroll2.getPanel().setWidth(mostCurrent._statusbar_lbl2.getWidth());
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Second view's page hook: hides its spinner and widens the field to leave 20 dip. Once a URL
 * containing the gateway host string loads, it replaces the loading box with the view.
 */
public static String  _vwpayment2_pagefinished(String _url) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
mostCurrent._lbl_scroll2.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._progress2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._statusbar_lbl2.setText(BA.ObjectToCharSequence(" "+_url));
if (_url.indexOf("zarinpal.")>-1) { 
mostCurrent._loading_box.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vwpayment2.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._statusbar_lbl2.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
anywheresoftware.b4a.keywords.Common.DoEvents();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = mostCurrent._statusbar_lbl2.getObject();
mostCurrent._statusbar_lbl2.setWidth((int) (BA.ObjectToNumber(_r.RunMethod("getWidth"))));
mostCurrent._lbl_scroll2.getPanel().setWidth(mostCurrent._statusbar_lbl2.getWidth());
return "";
}
/**
 * The client sees the result page URL before it loads and hides the payment view, so the raw reply
 * is never shown; returning false still loads it.
 */
public static boolean  _webviewclient1_overrideurl(String _url) throws Exception{
if (_url.indexOf("payment-host.example/DB_APPS/4barg/get.php")>-1) { 
mostCurrent._vwpayment.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vwextras.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Runs the page-finished steps as a resumable sub so it can yield at each Sleep(0) and come back.
 */
public static void  _webviewclient1_pagefinished(String _url) throws Exception{
ResumableSub_WebViewClient1_PageFinished rsub = new ResumableSub_WebViewClient1_PageFinished(null,_url);
rsub.resume(processBA, null);
}

// state machine that lets the page-finished handler pause at each Sleep
public static class ResumableSub_WebViewClient1_PageFinished extends BA.ResumableSub {
/**
 * parent is passed as null; the steps reach views only through mostCurrent.
 */
public ResumableSub_WebViewClient1_PageFinished(payment_inapp parent,String _url) {
this.parent = parent;
this._url = _url;
}
payment_inapp parent;
String _url;
anywheresoftware.b4a.agraham.reflection.Reflection _obj = null;
String _js = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
break;
case 1:
this.state = 51;
this.catchState = 50;
this.state = 3;
break;
case 3:
this.state = 4;
this.catchState = 50;
// Same reset as the WebView hook: a 55 dip gap on the right, spinner hidden and a label one screen
// wide.
mostCurrent._lbl_scroll.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))));
mostCurrent._progress1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._statusbar_lbl.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)));
break;

case 4:
this.state = 7;
// An empty URL ends the flow with "error buy" and stops here without the later steps.
if (_url.trim().length()==0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_state = "error buy";
mostCurrent._tm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
return;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 8:
this.state = 31;
// Outside the payment host the URL may be shown and the page is counted; on the payment host only
// the label clearing and resizing apply.
if (_url.indexOf("payment-host.example")==-1) { 
this.state = 10;
}else {
this.state = 24;
}
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 16;
// Market PlayStore shows the URL except for the gateway host; market Idea always shows it. Other
// markets leave the label unchanged.
if (main._market.equals("PlayStore") && _url.contains("zarinpal.com")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 13;
}
break;

case 13:
this.state = 16;
mostCurrent._statusbar_lbl.setText(BA.ObjectToCharSequence(_url));
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 22;
if (main._market.equals("Idea")) { 
this.state = 19;
}
break;

case 19:
this.state = 22;
mostCurrent._statusbar_lbl.setText(BA.ObjectToCharSequence(_url));
break;

case 22:
this.state = 31;
// Counted for outside pages only, whatever the market.
_page_change = (int) (_page_change+1);
mostCurrent._vwpayment.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._vwpayment.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 30;
if (_page_change>2) { 
this.state = 27;
}
break;

case 27:
this.state = 30;
mostCurrent._statusbar_lbl.setText(BA.ObjectToCharSequence(""));
break;

case 30:
this.state = 31;
mostCurrent._vwpayment.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._vwpayment.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
break;

case 31:
this.state = 36;
this.catchState = 35;
this.state = 33;
break;

case 33:
this.state = 36;
this.catchState = 35;
// Sleep(0) yields to the message loop and resumes in state 52, letting the new text lay out before
// measuring.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 52;
return;

case 52:
this.state = 36;
mostCurrent._statusbar_lbl.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
// A second yield after wrap content, so the width read in state 53 is the laid-out one.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 53;
return;

case 53:
this.state = 36;
_obj = new anywheresoftware.b4a.agraham.reflection.Reflection();
_obj.Target = mostCurrent._statusbar_lbl.getObject();
// The width is at least 90% of the screen: a 300 px measure on a 1080 px wide screen becomes 972.
mostCurrent._statusbar_lbl.setWidth((int) (anywheresoftware.b4a.keywords.Common.Max(BA.ObjectToNumber(_obj.RunMethod("getWidth")),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA))));
mostCurrent._lbl_scroll.getPanel().setWidth(mostCurrent._statusbar_lbl.getWidth());
break;

case 35:
this.state = 36;
this.catchState = 50;
break;

case 36:
this.state = 39;
this.catchState = 50;
// The wait dialog is shown at most once per instance, when the URL first matches the wait link.
if (_show_wait_box==anywheresoftware.b4a.keywords.Common.False && _url.indexOf(_show_wait_box_link)>-1) { 
this.state = 38;
}
break;

case 38:
this.state = 39;
_show_wait_box = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u062a\u0627 \u062a\u06a9\u0645\u06cc\u0644 \u0646\u0647\u0627\u06cc\u06cc \u062e\u0631\u06cc\u062f \u062e\u0648\u062f \u0627\u0632 \u0645\u062d\u06cc\u0637 \u0628\u0627\u0632\u06cc \u062e\u0627\u0631\u062c \u0646\u0634\u0648\u06cc\u062f..."),anywheresoftware.b4a.keywords.Common.False);
break;

case 39:
this.state = 48;
if (_url.indexOf("payment-host.example/DB_APPS/4barg/get.php")>-1) { 
this.state = 41;
}
break;

case 41:
this.state = 42;
mostCurrent._vwpayment.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vwextras.setVisible(anywheresoftware.b4a.keywords.Common.False);
// JavaScript is enabled again before injection, since the script needs it to return the page HTML.
mostCurrent._vwpayment.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_js = "";
_js = "B4A.CallSub('processHTML', true, document.documentElement.outerHTML)";
uk.co.martinpearman.b4a.jsinterface.JSInterface.execJS((android.webkit.WebView)(mostCurrent._vwpayment.getObject()),_js);
break;

case 42:
this.state = 47;
if (mostCurrent._check_payment_of_server.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 44;
}
break;

case 44:
this.state = 47;
// Initialized only on the first result page; later visits just re-enable the six-second check.
mostCurrent._check_payment_of_server.Initialize(processBA,"check_payment_of_server",(long) (1000*6));
break;

case 47:
this.state = 48;
mostCurrent._check_payment_of_server.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

case 48:
this.state = 51;
break;

case 50:
this.state = 51;
this.catchState = 0;
break;

case 51:
this.state = -1;
this.catchState = 0;
break;

default:
break;
}
        } catch (Exception e) {
            // With no catch state the error leaves resume; otherwise it is recorded and the state
            // machine jumps to the handler state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Logs which SSL error occurred and then always cancels the request, so the page with the
 * certificate problem is never loaded.
 */
public static String  _webviewclient1_receivedsslerror(SslErrorHandler _handler,SslError _error) throws Exception{
// switchObjectToInt maps the primary error to its index in the listed constants, e.g. SSL_EXPIRED
// gives 1; an error not listed matches no case and only the cancel runs.
switch (BA.switchObjectToInt(_error.GetPrimaryError(),android.net.http.SslError.SSL_DATE_INVALID,android.net.http.SslError.SSL_EXPIRED,android.net.http.SslError.SSL_IDMISMATCH,android.net.http.SslError.SSL_INVALID,android.net.http.SslError.SSL_MAX_ERROR,android.net.http.SslError.SSL_NOTYETVALID,android.net.http.SslError.SSL_UNTRUSTED)) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("713762566","SSL_DATE_INVALID",0);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("713762568","SSL_EXPIRED",0);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.LogImpl("713762570","SSL_IDMISMATCH",0);
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.LogImpl("713762572","SSL_INVALID",0);
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.LogImpl("713762574","SSL_MAX_ERROR",0);
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.LogImpl("713762576","SSL_NOTYETVALID",0);
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.LogImpl("713762578","SSL_UNTRUSTED",0);
 break; }
}
;
// Cancelling tells the WebView not to proceed past the SSL error.
_handler.Cancel();
return "";
}
}
