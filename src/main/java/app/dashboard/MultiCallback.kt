/*
 * Serves many unrelated callback interfaces with one class: `target` receives the work, and `type`
 * picks the branch in methods that have more than one. Each interface method casts `target` to the
 * single type it expects, so a `MultiCallback` built with the wrong target fails with a
 * `ClassCastException` only when that method runs. The methods `accept`, `apply`, `onUpdate`, `e`,
 * `onApplyWindowInsets` and `a` never read `type`, so they assume `target` fits them whatever
 * `type` holds. `attachCompleter` builds further instances, with types 19 and 20, that wrap
 * success callbacks and hand them to reactive observers.
 */
package app.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.analytics.events.AccessLevel
import app.analytics.events.Analytics
import app.analytics.events.SupportEvent
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import app.components.ProvidedComponent
import app.deferred.ComponentProvider
import app.deferred.DeferredHandler
import app.functional.Callback
import app.functional.ValueConsumer
import app.functional.ValueMapper
import app.futures.Completer
import app.futures.Resolver
import app.invite.InviteLinkHelper
import app.log.Log2
import app.names.DefaultNames
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.pins.PinUpdateListener
import app.proxy.ComponentProxy
import app.proxy.ServiceProxy
import io.reactivex.internal.operators.single.SingleCreate
import app.services.ProvidedService
import app.share.InviteShareHandler
import app.surface.PendingSurface
import app.surface.SurfaceOutputHandle
import app.tasks.PendingTask
import app.upload.PrefixUploadSource
import app.viewinsets.InsetsWrapper
import app.viewinsets.OnApplyWindowInsetsListener
import app.work.QueuedTask
import app.workers.OnErrorCallback
import app.workers.OnSuccessCallback
import scheduling.WorkScheduler
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.brilabex.garvivo.android.AboutActivity
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.MemberListActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SettingsActivity
import com.brilabex.garvivo.android.invites.invitations.IncomingInvitationsActivity
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.main.dashboard.MapPinView
import com.brilabex.garvivo.android.support.ContactSupportDialog
import com.brilabex.garvivo.android.trackybyphone.login.LoginByPhoneActivity
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.workers.DebugGcmTaskWorker
import com.brilabex.garvivo.android.workers.UpdateCheckWorker
import com.brilabex.garvivo.android.zone.ZoneListActivity

/**
 * Shared callback implementation; [type] selects which callback [target] stands for.
 */
class MultiCallback(val target: Any, val type: Int) :
	ValueConsumer<Any?>,
	ValueMapper<Any, Any>,
	com.google.android.material.navigation.m_2,
	PinUpdateListener,
	PendingTask,
	com.mbridge.msdk.config.component.info.provider.listener.a_2,
	DeferredHandler<Any>,
	OnApplyWindowInsetsListener,
	Resolver<Any?>,
	Callback,
	QueuedTask {

	override fun a(map: MutableMap<Any?, Any?>?) {
		com.mbridge.msdk.config.component.info.provider.a_2.a(
			target as com.mbridge.msdk.config.component.info.provider.a_2, map)
	}

	/**
	 * Ignores `type`; `target` must be a `MapPinView`.
	 */
	override fun onUpdate() {
		(target as MapPinView).update()
	}

	// Every consumer variant wraps a Kotlin function taking the emitted value.
	@Suppress("UNCHECKED_CAST")
	override fun accept(value: Any?) {
		(target as (Any?) -> Any?).invoke(value)
	}

	/**
	 * `target` must be a function of one non-null argument, and its return value is handed
	 * straight back.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun apply(value: Any): Any {
		return (target as (Any) -> Any).invoke(value)
	}

	/**
	 * Type 18 starts an upload, 21 checks for an app update, and 24 gives the completer to a
	 * pending surface. Any other value stores it as a surface output close completer. The returned
	 * value is a handle or label for the pending work, not its result.
	 */
	override fun attachCompleter(completer: Completer<Any?>): Any? {
		when (type) {
			18 -> {
				val worker = target as DebugGcmTaskWorker
				val debugTag = worker.inputData.getString("debugTag")
				// A missing flag defaults to true, so files are deleted after upload unless the
				// input says otherwise.
				val deleteFile = worker.inputData.getBoolean("DELETE_FILE_AFTER_UPLOAD", true)
				if (debugTag == DebugGcmTaskWorker.TAG_FILE_UPLOAD) {
					// The non-null assertion means a file-upload request without `FILE_PATH`
					// throws here, before any upload starts.
					val filePath = worker.inputData.getString("FILE_PATH")!!
					val upload = SingleCreate(com.applovin.impl.sdk.ad.DebugFileUpload(deleteFile, worker, filePath))
					val onError = OnErrorCallback(completer, 1)
					val onSuccess = OnSuccessCallback(completer, 1)
					// The observer is returned so the caller holds the running subscription. Both
					// success and error report to the same completer.
					val observer = ConsumerSingleObserver(MultiCallback(onSuccess, 19), onError)
					upload.subscribe(observer)
					return observer
				} else if (debugTag == DebugGcmTaskWorker.TAG_PREFIX_UPLOAD) {
					val filePrefix = worker.inputData.getString("FILE_PREFIX")
					// The user ID is read once, when the work attaches, not when the upload runs.
					val userId = App.instance.userStorage.getCurrentUser().ID
					val upload = SingleCreate(PrefixUploadSource(filePrefix, userId, worker, deleteFile))
					val onError = OnErrorCallback(completer, 2)
					val onSuccess = OnSuccessCallback(completer, 2)
					val observer = ConsumerSingleObserver(MultiCallback(onSuccess, 20), onError)
					upload.subscribe(observer)
					return observer
				} else {
					// Any other tag, including a missing one, completes at once without uploading.
					return completer.set(androidx.work.s_2())
				}
			}
			21 -> {
				val worker = target as UpdateCheckWorker
				val manager = AppUpdateManagerFactory.create(worker.applicationContext)
				val appUpdateInfo = manager.appUpdateInfo
				val onUpdateInfo = okhttp3.internal.cache.UpdateInfoHandler(5, worker, completer)
				appUpdateInfo.addOnSuccessListener(com.google.firebase.storage.m_2(onUpdateInfo, 13))
				appUpdateInfo.addOnFailureListener(com.google.firebase.storage.TaskFailureForwarder(completer, 3))
				// The next check is scheduled right away, before the update-info task finishes, so
				// it is scheduled whether that task succeeds or fails.
				WorkScheduler.scheduleUpdateCheck(worker.applicationContext)
				return Unit
			}
			24 -> {
				val surface = target as PendingSurface
				surface.completer = completer
				// Only the completer is stored here; nothing in this branch completes it.
				return "SettableFuture hashCode: " + surface.hashCode()
			}
			else -> {
				(target as SurfaceOutputHandle).closeCompleter = completer
				return "SurfaceOutputImpl close future complete"
			}
		}
	}

	/**
	 * Type 14 fills a `ComponentProxy` and any other type a `ServiceProxy`. The provider's value
	 * must match, or the cast throws.
	 */
	override fun onResult(result: ComponentProvider<Any>) {
		when (type) {
			14 -> (target as ComponentProxy).available.set(result.get() as ProvidedComponent)
			else -> (target as ServiceProxy).available.set(result.get() as ProvidedService)
		}
	}

	/**
	 * The menu closes before any item runs. Each known item logs its label and opens its screen,
	 * unknown IDs do nothing, and true is returned for every item.
	 */
	override fun e(menuItem: MenuItem): Boolean {
		val activity = target as MainActivity
		activity.closeMenu()
		Bundle()
		when (menuItem.itemId) {
			R.id.about -> {
				activity.logMenuClick("about")
				activity.startActivity(Intent(activity, AboutActivity::class.java))
			}
			R.id.contact_support -> {
				activity.logMenuClick("support")
				Analytics.track(SupportEvent.ContactOpened("menu"))
				ContactSupportDialog().show(activity.supportFragmentManager, "ContactSupportDialog")
			}
			R.id.incoming_invitations -> {
				activity.logMenuClick("invitations")
				activity.startActivity(Intent(activity, IncomingInvitationsActivity::class.java))
			}
			R.id.members -> {
				activity.logMenuClick("family")
				activity.startActivity(Intent(activity, MemberListActivity::class.java)
					.putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", GroupManager.selectedGroupId))
			}
			R.id.premium -> {
				activity.logMenuClick("premium")
				activity.startActivity(PremiumActivity.createIntent(activity, AccessLevel.MENU))
			}
			R.id.settings -> {
				activity.logMenuClick("settings")
				// Unlike the other items, Settings is started for a result, under request code
				// 24355.
				activity.startActivityForResult(Intent(activity, SettingsActivity::class.java), 24355)
			}
			R.id.zones -> {
				activity.logMenuClick("zone")
				activity.startActivity(Intent(activity, ZoneListActivity::class.java))
			}
			else -> {
			}
		}
		return true
	}

	/**
	 * `target` must be a `LoginByPhoneActivity`. View `v` gets only the keyboard's bottom inset as
	 * padding, with its other sides set to zero, and the insets are returned unchanged.
	 */
	override fun onApplyWindowInsets(v: View, insets: InsetsWrapper): InsetsWrapper {
		val activity = target as LoginByPhoneActivity
		// 8 is the IME insets type
		val imeInsets = insets.impl.getInsets(8)
		v.setPadding(0, 0, 0, imeInsets.bottom)
		val contentView = activity.contentView
		if (contentView != null) {
			// Only the top padding is cleared; left, right and bottom keep their current values.
			contentView.setPadding(
				contentView.paddingLeft,
				0,
				activity.contentView?.paddingRight ?: 0,
				activity.contentView?.paddingBottom ?: 0,
			)
		}
		return insets
	}

	/**
	 * Type 23 reports a finished group update to the zone list; any other type builds an invite
	 * link.
	 */
	override fun run() {
		when (type) {
			23 -> {
				val activity = target as ZoneListActivity
				Log2.tree.debug("ZoneListActivity updateGroup successful")
				activity.onGroupUpdated()
			}
			else -> {
				val handler = target as InviteShareHandler
				// With no selected group the code is null, and a member without a name falls back
				// to the default name.
				val groupCode = GroupManager.getSelectedGroup()?.code
				val member = MemberManager.getOwnMember()
				val name = member?.nameFixed ?: DefaultNames.defaultName()
				InviteLinkHelper.createLink(groupCode, handler.userStorage.getCurrentUser().ID, name, null)
			}
		}
	}
}
