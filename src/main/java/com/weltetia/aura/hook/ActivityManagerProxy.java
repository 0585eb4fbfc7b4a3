/*
 * Intercepts calls made through an activity-manager proxy and routes them to bundle-aware handling
 * before handing them to DelegateHandler.invoke. For startService and bindService it resolves the
 * target service's package and class, ignores services of other packages, and either starts the
 * owning bundle found by BundleLookup or checks that the class loads from BundleManager's class
 * loader. For startActivity it may swap the instrumentation, redirect an intent whose bundles are
 * not prepared to a configured fallback page, carry result data through wrapIntentForResult, and
 * replace intents for undeclared activities with shadow intents by changing args in place. Any
 * other method passes straight through.
 */
package com.weltetia.aura.hook;

import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.weltetia.aura.core.reflection.ActivityThreadHelper;
import com.weltetia.aura.core.reflection.handler.DelegateHandler;
import com.weltetia.aura.core.shadow.ShadowActivityHelper;
import com.weltetia.aura.core.util.StringUtil;
import com.weltetia.aura.core.util.log.Logger;
import com.weltetia.aura.core.util.log.LoggerFactory;
import com.weltetia.aura.runtime.bundleinfo.BundleIndex;
import com.weltetia.aura.pagefallback.AuraPageHost;
import com.weltetia.aura.pagefallback.BundleComponent;
import com.weltetia.aura.pagefallback.BundleManager;

import support.bundle.error.BundleLoadException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Relies on the argument positions of the intercepted calls: startService's intent is at index 1
 * and bindService's at index 2, while startActivity's arguments are scanned by type.
 */
public class ActivityManagerProxy extends DelegateHandler {

    private final static Logger logger = LoggerFactory.getLogger("ActivityManagerDelegate");

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String methodName = method.getName();
        ServiceInfo si;
        // A cast or index failure in this branch lands in the Throwable catch below, and control
        // then falls through to the final super.invoke, so the system call still runs.
        if (method.getName().equals("startService")) {
            try {
                Intent target = (Intent) args[1];
                String serviceBundleName = null;
                String serviceClassName = null;

                // An explicit component gives package and class directly; an implicit intent is
                // resolved with flags 0, and if nothing resolves both names stay null, so the
                // package check below fails and the call is passed on unchanged.
                if (target.getComponent() != null) {
                    serviceBundleName = target.getComponent().getPackageName();
                    serviceClassName = target.getComponent().getClassName();
                } else {
                    PackageManager pm = AuraAppHolder.application.getPackageManager();
                    ResolveInfo resolveInfo = pm.resolveService(target, 0);
                    if (resolveInfo != null) {
                        si = resolveInfo.serviceInfo;
                        if (si != null) {
                            serviceBundleName = si.packageName;
                            serviceClassName = si.name;
                        }
                    }
                }

                //只处理本应用service
                if (!StringUtil.isEqual(AuraAppHolder.application.getPackageName(), serviceBundleName)) {
                    return super.invoke(proxy, method, args);
                }

                // Called before the bundle lookup, so the class name is prepared whichever path
                // follows.
                ClassPreparer.prepare(serviceClassName);

                // A non-null bundle name means a bundle owns the service: its component is
                // started, with load failures only logged at debug level, and the call then goes
                // to the system either way.
                String findBundleName = BundleLookup.findBundleName(serviceClassName);
                if (findBundleName != null) {
                    BundleComponent bc = (BundleComponent) BundleManager.manager.getComponent(findBundleName);
                    if (bc != null) {
                        try {
                            bc.start();
                        } catch (BundleLoadException e) {
                            logger.debugWithCause(e.getMessage() + " Caused by: ", e.getNestedException());
                        }
                    }

                    return super.invoke(proxy, method, args);
                }

                // No bundle owns the class: if it loads from BundleManager's class loader the call
                // proceeds, while a missing class yields null without the system ever being
                // called.
                try {
                    ClassLoader classLoader = BundleManager.manager.getClassLoader();
                    Class<?> hostClass = classLoader.loadClass(serviceClassName);
                    if (hostClass != null) {
                        return super.invoke(proxy, method, args);
                    }
                    return null;
                } catch (ClassNotFoundException cne) {
                    logger.error("Can't find class " + serviceClassName);
                    return null;
                }

            } catch (Throwable e) {
                // 出错时交给原方法处理
            }
        } else if (method.getName().equals("bindService")) {
            // Same resolution and bundle handling as startService; the differences are the
            // intent's position and the 0 result instead of null when the class cannot be loaded.
            try {
                // bindService takes the caller and its token first, so the Intent is args[2].
                Intent target = (Intent) args[2];
                String serviceBundleName = null;
                String serviceClassName = null;

                if (target.getComponent() != null) {
                    serviceBundleName = target.getComponent().getPackageName();
                    serviceClassName = target.getComponent().getClassName();
                } else {
                    PackageManager pm = AuraAppHolder.application.getPackageManager();
                    ResolveInfo resolveInfo = pm.resolveService(target, 0);
                    if (resolveInfo != null) {
                        si = resolveInfo.serviceInfo;
                        if (si != null) {
                            serviceBundleName = si.packageName;
                            serviceClassName = si.name;
                        }
                    }
                }

                if (!StringUtil.isEqual(AuraAppHolder.application.getPackageName(), serviceBundleName)) {
                    return super.invoke(proxy, method, args);
                }

                ClassPreparer.prepare(serviceClassName);

                String findBundleName = BundleLookup.findBundleName(serviceClassName);
                if (findBundleName != null) {
                    BundleComponent bc = (BundleComponent) BundleManager.manager.getComponent(findBundleName);
                    if (bc != null) {
                        try {
                            bc.start();
                        } catch (BundleLoadException e) {
                            logger.debugWithCause(e.getMessage() + " Caused by: ", e.getNestedException());
                        }
                    }
                    return super.invoke(proxy, method, args);
                }

                try {
                    ClassLoader classLoader = BundleManager.manager.getClassLoader();
                    Class<?> hostClass = classLoader.loadClass(serviceClassName);
                    if (hostClass != null) {
                        return super.invoke(proxy, method, args);
                    }
                } catch (ClassNotFoundException cne) {
                    logger.error("Can't find class " + serviceClassName);
                }

                // IActivityManager.bindService returns an int: 0 tells the caller the bind failed,
                // and the system is never called.
                return 0;
            } catch (Throwable e) {
                // 出错时交给原方法处理
            }
        } else if (methodName.equals("startActivity")) {

            // Checked on every startActivity: if the current instrumentation's class name contains
            // the given package prefix, it is wrapped in an InstrumentationWrapper and installed
            // in its place.
            Instrumentation instrumentation = ActivityThreadHelper.getInstrumentation();
            if (instrumentation != null) {
                String instrumentationClassName = instrumentation.getClass().getName();
                if (instrumentationClassName != null) {
                    if (instrumentationClassName.contains("com.lbe.security.service")) {
                        // 接管com.lbe.security.service替换的instrumentation
                        InstrumentationWrapper iw = new InstrumentationWrapper(ActivityThreadHelper.getInstrumentation(), AuraAppHolder.application.getBaseContext());
                        ActivityThreadHelper.setInstrumentation(iw);
                    }
                }
            }

            // Arguments are scanned only when the host enables it; otherwise requestCode stays -1
            // and token stays null, which later keeps wrapIntentForResult from running.
            boolean useTargetIntent = AuraPageHost.isStartActivityArgsParseEnabled();
            IBinder token = null;
            int requestCode = -1;

            if (useTargetIntent) {
                try {
                    logger.debug(Arrays.toString(args));
                    boolean requestCodeFound = false;
                    // Every IBinder argument overwrites token, so the last one wins, while only
                    // the first Integer is taken. Example: arguments holding the Integers 7 and
                    // then 0 give requestCode 7.
                    for (int i = 0; i < args.length; i++) {
                        Object v = args[i];
                        if (v instanceof IBinder) {
                            token = (IBinder) v;
                        } else if (v instanceof Integer && !requestCodeFound) {
                            // 取startActivity方法的第一个Integer的arg作为requestCode
                            requestCode = (int) v;
                            requestCodeFound = true;
                        }
                    }
                } catch (Throwable e) {
                    logger.error("each startActivity args fail!!!:" + e);
                }
            }

            // Only the first Intent is handled: every path inside ends in break or return, and an
            // intent without a component stops the scan at once.
            for (int i = 0; i < args.length; i++) {
                Object v = args[i];
                if (v instanceof Intent) {
                    Intent intent = (Intent) v;
                    if (intent.getComponent() == null) {
                        break;
                    }

                    String classname = intent.getComponent().getClassName();
                    String packname = intent.getComponent().getPackageName();
                    String findBundleName = BundleIndex.getInstance().getBundleNameForClass(classname);

                    // A non-empty list of unprepared bundle names triggers the fallback: when a
                    // not-found page is configured, the intent is retargeted at that page in the
                    // same package, carrying the original class, bundle name and the list as
                    // extras.
                    ArrayList<String> ret = AuraPageHost.getNotPreparedBundles(findBundleName);
                    if (ret != null && ret.size() > 0) {
                        String notFoundPageName = AuraPageHost
                                .getConfig()
                                .getProvidedBundleNotFoundPageName();
                        if (!TextUtils.isEmpty(notFoundPageName)) {
                            intent.putExtra("aura_target_classname", classname);
                            intent.putExtra("aura_target_bundlename", findBundleName);
                            intent.putStringArrayListExtra("aura_not_prepared_bundlename", ret);
                            intent.setComponent(new ComponentName(packname, notFoundPageName));
                        }

                        // Only a non-negative requestCode, which means one the scan above found,
                        // moves the result routing into the intent.
                        if (AuraPageHost.isActivityResultWrapEnabled() && requestCode >= 0) {
                            wrapIntentForResult(intent, requestCode, token, args);
                        }
                    }

                    // 查询Activity是否已声明，未声明时交给shadow Activity处理
                    try {
                        // A declared activity, including the fallback page set above, resolves
                        // here and the intent goes to the system as it stands.
                        AuraAppHolder.packageManager.getActivityInfo(intent.getComponent(), PackageManager.MATCH_DEFAULT_ONLY);
                        break;
                    } catch (PackageManager.NameNotFoundException e) {

                        // When the current process name differs from the application's default
                        // process name, the intent is wrapped for a remote process without any
                        // activity info lookup.
                        if (!AuraAppHolder.application.getApplicationInfo().processName.equals(AuraAppHolder.processName)) {
                            // 非当前进程启动Activity时交给shadow处理
                            Intent shadowIntent = ShadowActivityHelper.wrapForRemoteProcess(intent);
                            args[i] = shadowIntent;
                            return super.invoke(proxy, method, args);
                        }

                        // Otherwise the class is prepared and the activity looked up again through
                        // the application's package manager; on success args[i] is replaced by an
                        // intent aimed at the shadow activity chosen from that ActivityInfo. A
                        // second NameNotFoundException or any other exception is printed and the
                        // original intent is sent.
                        try {
                            ClassPreparer.prepare(classname);

                            PackageManager packageManager = AuraAppHolder.application.getPackageManager();
                            ActivityInfo activityInfo = packageManager.getActivityInfo(intent.getComponent(), PackageManager.MATCH_DEFAULT_ONLY);
                            if (activityInfo != null) {
                                String from = intent.getComponent().getClassName();
                                String shadow = ShadowActivityHelper.getShadowActivityName(activityInfo);
                                logger.debug(String.format("dispatchShadowActivity,[%s -> %s]", from, shadow));
                                Intent shadowIntent = ShadowActivityHelper.wrapToShadow(intent, shadow);
                                args[i] = shadowIntent;
                                return super.invoke(proxy, method, args);
                            }
                        } catch (PackageManager.NameNotFoundException e1) {
                            e1.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }

        // Reached by unhandled methods, by errors swallowed in the service branches and by every
        // startActivity path that broke out of the loop; args may already hold modified intents.
        return super.invoke(proxy, method, args);
    }

    /**
     * Moves result routing into the target intent: the caller's token goes in as a binder extra
     * under mToken and the request code as an int extra, then the first Integer in args is set to
     * -1 so the system launch itself expects no result. Example: requestCode 3 becomes an extra of
     * 3 and the argument becomes -1.
     */
    private void wrapIntentForResult(Intent targetIntent, int requestCode,
                                     IBinder token, Object[] args) {
        logger.debug("wrapperIntent for activity result! targetIntent:" + targetIntent
                + "requestCode:" + requestCode + " token:" + token);
        try {
            Bundle bundle = new Bundle();
            // Bundle.putBinder exists from API 18 on; below that, or with no token, nothing is
            // changed and the launch keeps its request code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && token != null) {
                bundle.putBinder("mToken", token);
                if (targetIntent != null) {
                    targetIntent.putExtras(bundle);
                    targetIntent.putExtra("requestCode", requestCode);
                }
                for (int i = 0; i < args.length; i++) {
                    Object o = args[i];
                    if (o instanceof Integer) {
                        logger.debug("find requestCode:" + o + " change to:" + -1);
                        args[i] = -1;
                        break;
                    }
                }
            } else {
                logger.debug("wrapperIntent sdk int < 18");
            }
        } catch (Throwable e) {
            // Errors are only logged; the launch continues with whatever was set before the
            // failure.
            logger.error("wrapperIntent fail!!！" + e);
        }
    }
}
