/*
 * Static helpers that build the app's dialog fragments, attach a listener only when one is given,
 * and show them through a FragmentManager under a fixed tag for each dialog type. The dismiss
 * helpers look a dialog up by that same tag and dismiss it allowing state loss, doing nothing when
 * the lookup finds none. The loading, upgrade, force-tip and ZaiTuZiJin helpers remove any
 * fragment already under their tag in the same transaction that adds the new one, so repeated
 * calls leave one of each. The other show helpers add without removing, so repeated calls can
 * stack dialogs that share a tag. Several overloads only pass null for the arguments they lack and
 * delegate to a fuller variant.
 */
package com.evvavio.app.ui.view.dialogfragment.confirm;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.account.bankcardlist.OpenCGTAccountActivity;
import com.evvavio.app.ui.entities.UpgradeDao;
import com.evvavio.app.ui.view.dialogfragment.DialogCancelableConfirmFragment;
import com.evvavio.app.ui.view.dialogfragment.DialogDiskAssetFragment;
import com.evvavio.app.ui.view.dialogfragment.DialogForceTipFragment;
import com.evvavio.app.ui.view.dialogfragment.DialogInvestShareFragment;
import com.evvavio.app.ui.view.dialogfragment.DialogInvestShareRewardFragment;
import com.evvavio.app.ui.view.dialogfragment.DialogLoadingFragment;
import com.evvavio.app.ui.view.dialogfragment.DialogMissionRewardFragment;
import com.evvavio.app.ui.view.dialogfragment.DialogSafeVarifyFragment;
import com.evvavio.app.ui.view.dialogfragment.DialogSaveVarifyConfirmFragment;
import com.evvavio.app.ui.view.dialogfragment.DialogSignInSuccessFragment;
import com.evvavio.app.ui.view.dialogfragment.DialogSingleChoiceFragment;
import com.evvavio.app.ui.view.dialogfragment.DialogSingleConfirmFragment;
import com.evvavio.app.ui.view.dialogfragment.DialogUpgradeFragment;
import com.evvavio.app.ui.view.dialogfragment.DialogZaiTuZiJinFragment;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.app.ui.view.dialogfragment.callback.TextViewsListener;

public class DialogLauncher {


    /**
     * Passes true as the blocking flag to DialogLoadingFragment.newInstance, which decides what
     * that flag changes.
     */
    public static void showLoading(FragmentManager fm, DialogCancelListener listener) {
        showLoadingInternal(fm, listener, true);
    }

    /**
     * Identical to showLoading except that false is passed as the blocking flag.
     */
    public static void showLoadingNonBlocking(FragmentManager fm, DialogCancelListener listener) {
        showLoadingInternal(fm, listener, false);
    }

    private static void showLoadingInternal(FragmentManager fm, DialogCancelListener listener, boolean blocking) {
        final FragmentTransaction ft = fm.beginTransaction();
        // This literal must match the one in dismissLoading, or the dismiss lookup finds nothing.
        final String tag = "DialogLoadingFragment";
        // The removal and the new show share one transaction, so a second showLoading call removes
        // the first loading fragment and adds its replacement in a single commit, and no two are
        // ever added together.
        final DialogLoadingFragment currentFragment = (DialogLoadingFragment) fm.findFragmentByTag(tag);
        if (currentFragment != null) {
            ft.remove(currentFragment);
        }
        final DialogLoadingFragment fragment = DialogLoadingFragment.newInstance(blocking);
        if (listener != null) fragment.setCancelListener(listener);
        // show(ft, tag) adds the fragment to ft and commits it, and that commit also applies the
        // removal queued above.
        fragment.show(ft, tag);
    }

    public static void dismissLoading(FragmentManager fm) {
        final String tag = "DialogLoadingFragment";
        final DialogLoadingFragment currentFragment = (DialogLoadingFragment) fm.findFragmentByTag(tag);
        if (currentFragment != null) {
            // dismissAllowingStateLoss still commits after the host has saved its state, where
            // plain dismiss would throw. The dismissal can then be lost if that saved state is
            // restored.
            currentFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * All single-confirm helpers, the cancelable one included, share this tag. When several are
     * stacked, this closes only the one the lookup returns.
     */
    public static void dismissSingleConfirm(FragmentManager fm) {
        final String tag = "DialogSingleConfirmFragment";
        final DialogSingleConfirmFragment currentFragment = (DialogSingleConfirmFragment) fm.findFragmentByTag(tag);
        if (currentFragment != null) {
            currentFragment.dismissAllowingStateLoss();
        }
    }

    public static void showSingleConfirm(FragmentManager fm, String content) {
        // Title, button text and listener are passed on as null.
        showSingleConfirmFull(fm, null, content, null, null);
    }

    /**
     * The title passed on is null; buttonText goes to the button argument.
     */
    public static void showSingleConfirmWithTitle(FragmentManager fm, String content, String buttonText) {
        showSingleConfirmFull(fm, null, content, buttonText, null);
    }

    public static void showSingleConfirmWithListener(FragmentManager fm, String content, String buttonText, ConfirmListener listener) {
        showSingleConfirmFull(fm, null, content, buttonText, listener);
    }

    public static void showSingleConfirmWithButton(FragmentManager fm, String title, String content, String buttonText) {
        showSingleConfirmFull(fm, title, content, buttonText, null);
    }

    /**
     * setCancelable(false) keeps back presses and outside touches from closing the dialog. Nothing
     * under the tag is removed first, so two calls show two dialogs.
     */
    public static void showSingleConfirmFull(FragmentManager fm, String title, String content, String buttonText, ConfirmListener listener) {
        final String tag = "DialogSingleConfirmFragment";
        final DialogSingleConfirmFragment dialog = DialogSingleConfirmFragment.newInstance(title, content, buttonText);
        if (listener != null) dialog.setCallback(listener);
        dialog.setCancelable(false);
        dialog.show(fm, tag);
    }

    /**
     * isBack goes only to the factory. This variant does not call setCancelable, so cancelability
     * is left to the fragment and its factory.
     */
    public static void showCancelableSingleConfirm(FragmentManager fm, String title, String content, String buttonText, boolean isBack, ConfirmListener callback) {
        final String tag = "DialogSingleConfirmFragment";
        final DialogSingleConfirmFragment dialog = DialogSingleConfirmFragment.newInstanceCancelable(title, content, buttonText, isBack);
        if (callback != null) dialog.setCallback(callback);
        dialog.show(fm, tag);
    }

    /**
     * This tag is written differently from the class-name tags used elsewhere, and no dismiss
     * helper in this class uses it.
     */
    public static void showSingleChoice(FragmentManager fm, String content, ConfirmListener callback) {
        DialogSingleChoiceFragment dialog = DialogSingleChoiceFragment.newInstance(content);
        if (callback != null) dialog.setCallback(callback);
        dialog.setCancelable(false);
        dialog.show(fm, "TAG_DIALOGSINGLECHOICEFRAGMENT");
    }

    /**
     * Delegates with a null title.
     */
    public static void showCancelableConfirm(FragmentManager fm, String content, String positive, String negative, ActionListener listener) {
        showCancelableConfirmFull(fm, null, content, positive, negative, listener);
    }

    /**
     * setCancelable(false) is applied here too, so back presses and outside touches do not close
     * this dialog.
     */
    public static void showCancelableConfirmFull(FragmentManager fm, String title, String content, String positive, String negative, ActionListener listener) {
        final String tag = "DialogCancelableConfirmFragment";
        DialogCancelableConfirmFragment dialog = DialogCancelableConfirmFragment.newInstanceWithCancel(title, content, positive, negative);
        if (listener != null) dialog.setListener(listener);
        dialog.setCancelable(false);
        dialog.show(fm, tag);
    }

    /**
     * Uses the title-less factory newInstanceNoAdd. Both sign-in helpers share one tag, and
     * neither removes an earlier dialog.
     */
    public static void showSignInSuccess(FragmentManager fm, String content, String buttonText, ConfirmListener listener) {
        final String tag = "DialogSignInSuccessFragment";
        DialogSignInSuccessFragment dialog = DialogSignInSuccessFragment.newInstanceNoAdd(content, buttonText);
        if (listener != null) dialog.setCallback(listener);
        dialog.show(fm, tag);
    }

    /**
     * Same as showSignInSuccess, but the title is passed to the newInstance factory.
     */
    public static void showSignInSuccessFull(FragmentManager fm, String title, String content, String buttonText, ConfirmListener listener) {
        final String tag = "DialogSignInSuccessFragment";
        DialogSignInSuccessFragment dialog = DialogSignInSuccessFragment.newInstance(title, content, buttonText);
        if (listener != null) dialog.setCallback(listener);
        dialog.show(fm, tag);
    }

    /**
     * The listener type is the fragment's own nested ShareListener rather than one of the shared
     * callback interfaces.
     */
    public static void showInvestShare(FragmentManager fm, String content, String typeName, String imagePath, DialogInvestShareFragment.ShareListener listener) {
        final String tag = "DialogInvestShareFragment";
        DialogInvestShareFragment dialog = DialogInvestShareFragment.newInstance(content, typeName, imagePath);
        if (listener != null) dialog.setShareListener(listener);
        dialog.show(fm, tag);
    }

    public static void dismissInvestShare(FragmentManager fm) {
        final String tag = "DialogInvestShareFragment";
        final DialogInvestShareFragment currentFragment = (DialogInvestShareFragment) fm.findFragmentByTag(tag);
        if (currentFragment != null) {
            currentFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Takes no listener, so the reward dialog has no callback wired from here.
     */
    public static void showInvestShareReward(FragmentManager fm, String reward) {
        final String tag = "DialogInvestShareRewardFragment";
        DialogInvestShareRewardFragment dialog = DialogInvestShareRewardFragment.newInstance(reward);
        dialog.show(fm, tag);
    }

    public static void dismissInvestShareReward(FragmentManager fm) {
        final String tag = "DialogInvestShareRewardFragment";
        final DialogInvestShareRewardFragment currentFragment = (DialogInvestShareRewardFragment) fm.findFragmentByTag(tag);
        if (currentFragment != null) {
            currentFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * The listener type is the fragment's nested OnConfirmListener.
     */
    public static void showMissionReward(FragmentManager fm, String reward, DialogMissionRewardFragment.OnConfirmListener listener) {
        final String tag = "DialogMissionRewardFragment";
        DialogMissionRewardFragment dialog = DialogMissionRewardFragment.newInstance(reward);
        if (listener != null) dialog.setConfirmListener(listener);
        dialog.show(fm, tag);
    }

    public static void showUpgrade(FragmentManager fm, UpgradeDao upgradeDao) {
        showUpgradeWithListener(fm, upgradeDao, null);
    }

    public static void showUpgradeWithListener(FragmentManager fm, UpgradeDao upgradeDao, ConfirmListener listener) {
        // Follows the same pattern as showLoadingInternal: any existing upgrade dialog is removed
        // in the transaction that shows the new one. upgradeDao is handed to the factory
        // unchecked.
        final FragmentTransaction ft = fm.beginTransaction();
        final String tag = "DialogUpgradeFragment";
        final DialogUpgradeFragment currentFragment = (DialogUpgradeFragment) fm.findFragmentByTag(tag);
        if (currentFragment != null) {
            ft.remove(currentFragment);
        }
        final DialogUpgradeFragment fragment = DialogUpgradeFragment.newInstance(upgradeDao);
        if (listener != null) fragment.setListener(listener);
        fragment.show(ft, tag);
    }

    public static void showDiskAsset(FragmentManager fm, ActionListener listener) {
        final String tag = "DialogDiskAssetFragment";
        DialogDiskAssetFragment dialog = DialogDiskAssetFragment.newInstance();
        if (listener != null) dialog.setListener(listener);
        // Not cancelable, and the factory takes no arguments.
        dialog.setCancelable(false);
        dialog.show(fm, tag);
    }

    /**
     * cancelable is passed only to the factory, and this method never calls setCancelable itself.
     * An existing force tip is replaced rather than stacked.
     */
    public static void showForceTip(FragmentManager fm, String content, String cancelText, boolean cancelable, ActionListener listener) {
        final FragmentTransaction ft = fm.beginTransaction();
        final String tag = "DialogForceTipFragment";
        final DialogForceTipFragment currentFragment = (DialogForceTipFragment) fm.findFragmentByTag(tag);
        if (currentFragment != null) {
            ft.remove(currentFragment);
        }
        final DialogForceTipFragment fragment = DialogForceTipFragment.newInstanceWithCancelable(content, cancelText, cancelable);
        if (listener != null) fragment.setListener(listener);
        fragment.show(ft, tag);
    }

    public static void showZaiTuZiJin(FragmentManager fm, String content) {
        final FragmentTransaction ft = fm.beginTransaction();
        final String tag = "DialogZaiTuZiJinFragment";
        final DialogZaiTuZiJinFragment currentFragment = (DialogZaiTuZiJinFragment) fm.findFragmentByTag(tag);
        if (currentFragment != null) {
            ft.remove(currentFragment);
        }
        // Replaces any existing dialog under this tag and attaches no listener.
        DialogZaiTuZiJinFragment.newInstance(content).show(ft, tag);
    }

    /**
     * Builds a cancelable force tip from the activity's string resources on its support fragment
     * manager. The anonymous listener captures the activity so that both buttons can log an event.
     */
    public static void showOpenCgtTip(final FragmentActivity activity) {
        showForceTip(activity.getSupportFragmentManager(), activity.getString(R.string.open_cgt_tip), activity.getString(R.string.cgt_open), true, new ActionListener() {
            @Override
            public void onPositiveClick() {
                // Logs the confirm event first, then opens OpenCGTAccountActivity with the trigger
                // source value "2".
                StatEvents.onEvent(activity, "c_3_0_0_homepage_first_open_bank");
                OpenCGTAccountActivity.startWithTriggerSource(activity, "2");
            }

            @Override
            public void onNegativeClick() {
                // The cancel button only logs an event and starts nothing.
                StatEvents.onEvent(activity, "c_3_0_0_homepage_first_open_bank_cancer");
            }
        });
    }

    public static void showSaveVerifyConfirm(FragmentManager fm, boolean cancelable, TextViewsListener listener) {
        final String tag = "DialogSaveVarifyConfirmFragment";
        final DialogSaveVarifyConfirmFragment currentFragment = DialogSaveVarifyConfirmFragment.newInstance(cancelable);
        if (listener != null) currentFragment.setVerifyCallback(listener);
        // The same cancelable flag goes both to the factory and to setCancelable, so the two
        // settings always agree.
        currentFragment.setCancelable(cancelable);
        currentFragment.show(fm, tag);
    }

    public static void dismissSaveVerifyConfirm(FragmentManager fm) {
        final String tag = "DialogSaveVarifyConfirmFragment";
        final DialogSaveVarifyConfirmFragment currentFragment = (DialogSaveVarifyConfirmFragment) fm.findFragmentByTag(tag);
        if (currentFragment != null) {
            currentFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Takes no listener and does not remove an earlier dialog under the tag before showing.
     */
    public static void showSafeVerify(FragmentManager fm) {
        final String tag = "DialogSafeVarifyFragment";
        DialogSafeVarifyFragment.newInstance().show(fm, tag);
    }

    public static void dismissSafeVerify(FragmentManager fm) {
        final String tag = "DialogSafeVarifyFragment";
        final DialogSafeVarifyFragment currentFragment = (DialogSafeVarifyFragment) fm.findFragmentByTag(tag);
        if (currentFragment != null) {
            currentFragment.dismissAllowingStateLoss();
        }
    }

}
