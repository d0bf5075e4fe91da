package com.talvario.drivewell.app

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.util.Pair
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.groups.GroupException
import com.talvario.drivewell.groups.GroupManager
import com.talvario.drivewell.util.RX
import com.talvario.sdk.CLog
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.util.HashSet

/**
 * Extends on {@link DwFragment} to support using RX for synchronous and asynchronous calls against a {@link GroupManager}.
 */
open class DwRxFragment : DwFragment() {
    /**
     * Null means errors from synchFamily without an explicit handler are logged to CLog.
     */
    protected var mSynchErrorHandler: RX.Consumer<Throwable>? = null
    protected val mDisposableSet = HashSet<Disposable>()
    var mLoadingWidget: View? = null
    var mLoadingDesc: TextView? = null
    protected var mHasLoadingWidget: Boolean = false
    protected var mShowLoadingWidgetOnFirstDisplay: Boolean = false

    /**
     * @see acknowledgeDialog(String,String,String)
     */
    fun acknowledgeDialog(title: Int, message: Int, buttonText: Int) {
        acknowledgeDialog(getString(title), getString(message), getString(buttonText))
    }

    /**
     * Performs the work on a background thread and reports completion or failure on the UI thread.
     */
    fun backgroundCompletable(worker: Runnable, onComplete: Action, onError: Consumer<Throwable>) {
        // Keeping the disposable lets onDestroyView cancel the work so onComplete and onError no
        // longer reach the UI. An exception thrown by worker is delivered to onError, not
        // onComplete.
        mDisposableSet.add(Completable.create(object : CompletableOnSubscribe {
            override fun subscribe(emitter: CompletableEmitter) {
                worker.run()
                emitter.onComplete()
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onComplete, onError))
    }

    /**
     * Performs the work synchronously on a background thread and returns the result at the UI thread.
     */
    fun <T : Any> backgroundResult(worker: RX.Producer<T>, handler: RX.Consumer<T>, errorHandler: RX.Consumer<Throwable>?) {
        // Emits at most one value and never calls onComplete. The observer disposes itself once
        // the handler succeeds, and onSubscribe adds that disposable to mDisposableSet for
        // onDestroyView.
        Observable.create(object : ObservableOnSubscribe<T> {
            override fun subscribe(emitter: ObservableEmitter<T>) {
                try {
                    val next: T
                    next = worker.get()
                    // check if the observable is disposed after potentially long running call
                    if (!(emitter.isDisposed)) {
                        emitter.onNext(next)
                    }
                } catch (e: Exception) {
                    // Skipping onError after disposal keeps a late failure from being sent to the
                    // RxJava global error handler as undeliverable.
                    if (!emitter.isDisposed) {
                        emitter.onError(e)
                    }
                }
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<T> {
                private var _innerDisposable: Disposable? = null

                override fun onSubscribe(disposable: Disposable) {
                    _innerDisposable = disposable
                    // Entries are never removed here, so the set keeps finished subscriptions
                    // until onDestroyView clears it.
                    mDisposableSet.add(_innerDisposable!!)
                }

                override fun onNext(grpMgr: T) {
                    // ensure we are not disposed
                    if (!_innerDisposable!!.isDisposed()) {
                        try {
                            // Runs on the main thread. If the handler throws, its exception is
                            // passed to the same errorHandler as a worker failure.
                            handler.accept(grpMgr)
                            // done
                            _innerDisposable!!.dispose()
                        } catch (e: Exception) {
                            onError(e)
                        }

                    }
                }

                override fun onError(e: Throwable) {
                    try {
                        if (errorHandler != null) {
                            errorHandler!!.accept(e)
                        } else {
                            val line = e.toString()
                            CLog.e(javaClass.getName(), line, e)
                        }
                    } catch (ex: Exception) {
                        // Reached only when errorHandler itself throws. The original error is
                        // logged and the handler's exception is dropped.
                        val line = "" + e
                        CLog.e(javaClass.getName(), line, e)
                    }

                }

                override fun onComplete() {

                }
            })
    }

    open fun configureUI() {
        if (mHasLoadingWidget) {
            // Requires mFragmentView to be set and its layout to contain both ids whenever
            // mHasLoadingWidget is true.
            mLoadingWidget = mFragmentView!!.findViewById(R.id.vw_loading_indicator)
            mLoadingDesc = mFragmentView!!.findViewById(R.id.txt_loading_desc)

            if (mShowLoadingWidgetOnFirstDisplay) {
                mLoadingWidget!!.setVisibility(View.VISIBLE)
            } else {
                mLoadingWidget!!.setVisibility(View.GONE)
            }
        }
    }

    fun errorAcknowledgeDialog(title: String, message: String, buttonText: String) {
        val dialog = AlertDialog.Builder(mActivity)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setPositiveButton(buttonText, DialogClickHandler(0))
        dialog.create().show()
    }

    fun longToast(title: String, message: String) {
        mActivity.toast(title, message, Toast.LENGTH_LONG)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // configureUI reads mHasLoadingWidget and mShowLoadingWidgetOnFirstDisplay here, so
        // subclasses must set them before this point.
        configureUI()
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * Disposes all tracked subscriptions before the view is destroyed.
     */
    override fun onDestroyView() {
        // Disposing before super.onDestroyView stops any pending result from reaching views that
        // are about to be destroyed.
        for (disposable in mDisposableSet) {
            disposable.dispose()
        }

        // clear the set
        mDisposableSet.clear()

        super.onDestroyView()
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * @param handler The handler the use for synchronizations that [synchFamily] is not supplied with an error handler.
     */
    fun setDefaultSynchErrorHandler(handler: RX.Consumer<Throwable>?) {
        mSynchErrorHandler = handler
    }

    /**
     * Sets the title of the loading dialog to the specified string resource id.
     */
    fun setLoadingDialogTitle(stringId: Int) {
        // Throws NullPointerException unless configureUI found the loading widget, meaning
        // mHasLoadingWidget was true.
        mLoadingDesc!!.setText(stringId)
    }

    fun shortToast(title: String, message: String) {
        mActivity.toast(title, message, Toast.LENGTH_SHORT)
    }

    fun showGroupErrorAcknowledgeDialog(ex: Throwable) {
        val titleAndDesc = tryGetGroupExceptionDescription(ex)
        if (titleAndDesc != null) {
            // Both members come from getString, so they are non-null when a pair is returned.
            errorAcknowledgeDialog(titleAndDesc.first!!, titleAndDesc.second!!, getString(R.string.family_dialog_error_acknowledge_button))
        } else {
            errorAcknowledgeDialog(getString(R.string.family_generic_error_dialog_title), getString(R.string.family_generic_error_dialog_body), getString(R.string.family_dialog_error_acknowledge_button))
        }
    }

    fun showLoadingIndicator() {
        // Same precondition as setLoadingDialogTitle: the widget must have been found by
        // configureUI.
        mLoadingWidget!!.setVisibility(View.VISIBLE)
    }

    fun stopLoadingIndicator() {
        mLoadingWidget!!.setVisibility(View.GONE)
    }

    fun synchFamily(handler: RX.Consumer<GroupManager>) {
        // Passes mSynchErrorHandler, which may be null; in that case errors are only logged.
        synchFamily(handler, mSynchErrorHandler)
    }

    fun tryGetGroupExceptionDescription(ex: Throwable): Pair<String, String>? {
        if (ex is GroupException) {
            val exception = ex as GroupException
            // Matches on the enum constant name. Any other code, and any non-GroupException,
            // yields null, so the caller shows the generic dialog.
            val code = exception.error.code?.name
            return when (code) {
                "INVITATION_CODE_LIMIT_EXCEEDED" -> {
                    val title = getString(R.string.family_error_title_INVITATION_CODE_LIMIT_EXCEEDED)
                    val desc = getString(R.string.family_error_desc_INVITATION_CODE_LIMIT_EXCEEDED)
                    Pair(title, desc)
                }
                "INVITATION_CODE_EXPIRED" -> {
                    val title = getString(R.string.family_error_title_INVITATION_CODE_EXPIRED)
                    val desc = getString(R.string.family_error_desc_INVITATION_CODE_EXPIRED)
                    Pair(title, desc)
                }
                "VALIDATION_ERROR", "INVALID_INVITATION_CODE" -> {
                    val title = getString(R.string.family_error_title_INVALID_INVITATION_CODE)
                    val desc = getString(R.string.family_error_desc_INVALID_INVITATION_CODE)
                    Pair(title, desc)
                }
                else -> null
            }
        }
        return null
    }

    /**
     * Builds an observer that passes a [GroupManager] to [handler] and reports exceptions to [errorHandler],
     * the default synch error handler or CLog.
     *
     * @param handler The handler that accepts the group manager.
     * @param errorHandler The handler to handle exceptions. If no handler is available the error is logged to CLog.
     */
    fun synchFamily(handler: RX.Consumer<GroupManager>, errorHandler: RX.Consumer<Throwable>?) {
        object : Observer<GroupManager> {
            private var _innerDisposable: Disposable? = null

            override fun onSubscribe(disposable: Disposable) {
                _innerDisposable = disposable
                mDisposableSet.add(_innerDisposable!!)
            }

            override fun onNext(grpMgr: GroupManager) {
                // ensure we are not disposed
                if (!_innerDisposable!!.isDisposed()) {
                    try {
                        handler.accept(grpMgr)
                    } catch (e: Exception) {
                        onError(e)
                    }

                }
            }

            override fun onError(e: Throwable) {
                // only report the exception if not disposed
                if (!_innerDisposable!!.isDisposed()) {
                    try {
                        // An explicit errorHandler takes priority, then the default from
                        // setDefaultSynchErrorHandler, then CLog.
                        if (errorHandler != null) {
                            errorHandler.accept(e)
                        } else if (mSynchErrorHandler != null) {
                            mSynchErrorHandler!!.accept(e)
                        } else {
                            val line = e.toString()
                            CLog.e(javaClass.getName(), line, e)
                        }
                    } catch (ex: Exception) {
                        val line = "" + e
                        CLog.e(javaClass.getName(), line, e)
                    }

                } else {
                    // disposed, still log if possible
                    val line = "" + e
                    CLog.e(javaClass.getName(), line, e)
                }
            }

            override fun onComplete() {

            }
        }
    }

    /**
     * Displays an acknowledge dialog with the specified localized [title] and [message] resource and default localized resource for the
     * positive button.
     *
     * @param title Title resource identifier
     * @param message Message resource identifier
     */
    fun acknowledgeDialog(title: Int, message: Int) {
        // Uses R.string.OK for the button.
        acknowledgeDialog(title, message, R.string.OK)
    }

    /**
     * Displays an acknowledge dialog with the supplied [title], [message], and text to display for the positive button.
     *
     * @param title Title string
     * @param message Message string
     * @param buttonText Button string
     */
    fun acknowledgeDialog(title: String, message: String, buttonText: String) {
        val dialog = AlertDialog.Builder(mActivity)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setPositiveButton(buttonText, PermissionDialogClickHandler(0))
        dialog.create().show()
    }

    fun errorAcknowledgeDialog(e: Throwable, title: Int, buttonText: Int) {
        val networkTitle: Int
        // The dialog title depends on the exception type: UnknownHostException gets the no-network
        // title, everything else the generic one. The title parameter becomes the dialog message.
        if (e is UnknownHostException) {
            networkTitle = R.string.family_error_no_network
        } else {
            networkTitle = R.string.family_generic_error_dialog_title
        }
        errorAcknowledgeDialog(getString(networkTitle), getString(title), getString(buttonText))
    }

    /**
     * @see acknowledgeDialog(Int,Int)
     */
    fun errorAcknowledgeDialog(e: Throwable, title: Int) {
        // Uses R.string.OK for the button.
        errorAcknowledgeDialog(e, title, R.string.OK)
    }

    companion object {
        @JvmStatic
        fun dismissErrorDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun dismissAcknowledgeDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
