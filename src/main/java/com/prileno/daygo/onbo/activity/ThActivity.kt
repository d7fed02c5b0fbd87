/*
 * Screen that turns a chosen icon, a typed name and an app picked in IconsActivity into a
 * home-screen shortcut that opens TransparentActivity. init reads the launching extras (an int
 * resource id under "path" or an image path under "item") and preloads a bitmap. Tapping
 * CITextView asks for permission and then opens the picker, whose result replaces the whole icon
 * record and sets hasResult. DeleteButton checks the name and hasResult, sets the uid from LitePal
 * and calls createShortcut. updateCallback then stores the record.
 */
package com.prileno.daygo.onbo.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.pm.ShortcutInfoCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.iudji.nwuui.ejj.R
import com.muugi.shortcut.core.b_2
import com.muugi.shortcut.core.c_2
import com.muugi.shortcut.core.d
import com.muugi.shortcut.core.d_2
import com.muugi.shortcut.core.e
import com.muugi.shortcut.core.f
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.prileno.daygo.onbo.ad.AdActivity
import com.prileno.daygo.onbo.entity.IconModel

import com.hjq.permissions.XXPermissions

import kotlinx.android.synthetic.main.activity_th.*

import org.litepal.LitePal

class ThActivity : AdActivity() {

    /**
     * Filled from the "item" extra; when iconId is -1, a non-null value selects the bitmap branch
     * in createShortcut.
     */
    var imagePath: String? = null
    /**
     * Glide loads this in the background, so a tap before loading finishes builds the shortcut
     * without the e(...) call.
     */
    var baseBitmap: Bitmap? = null
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Record being built: the picker replaces it whole; the click handler then sets name, id and
     * uid, and updateCallback sets imgPath and img.
     */
    var icon = IconModel()

    /**
     * Set only by a successful picker result, and checked before any shortcut is built.
     */
    private var hasResult = false
    /**
     * -1 means no resource icon was passed; any other value takes precedence in createShortcut.
     */
    var iconId = -1

    override fun getLayoutId() = R.layout.activity_th

    override fun init() {
        topBar.setTitle("开始替换")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        iconId = intent.getIntExtra("path", -1)
        if (iconId != -1) {
            ImageView.setImageResource(iconId)
        }
        intent.getStringExtra("item")?.let {
            imagePath = it
            icon.imgPath = imagePath
            Glide.with(context).load(imagePath)
                    .into(ImageView)
            // A second request to the same path, kept as a raw Bitmap for the shortcut icon,
            // separate from the one shown in the view.
            Glide.with(baseActivity).asBitmap().load(imagePath)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            baseBitmap = resource
                        }
                    })
        }

        DeleteButton.setOnClickListener {
            icon.name = name.text.toString()
            // The name is checked with trim, so a name of only spaces is rejected, even though the
            // untrimmed text was already copied into icon.name.
            if (name.text.toString().trim().isEmpty()) {
                Toast.makeText(baseActivity, "请输入图标名称", Toast.LENGTH_LONG)
                    .show()
                return@setOnClickListener

            }


            if (!hasResult) {
                Toast.makeText(baseActivity, "请选择关联应用", Toast.LENGTH_LONG)
                    .show()
                return@setOnClickListener
            }
            d.f.a.a.a.a(baseActivity)
            try{
                // 同名图标沿用其 uid，否则取最大 uid 加 1
                val icon = LitePal.where("name = ?", icon.name).findFirst(IconModel::class.java)
                // Copying the existing row's id (null when none matches) lets updateCallback.b
                // update that row.
                this.icon.id = icon?.id
                if (icon != null) {
                    this.icon.uid = icon.uid
                } else {
                    // For example, if the largest stored uid is 7, the new shortcut's id string
                    // becomes "8".
                    val uid: Int = LitePal.max(IconModel::class.java, "uid", Int::class.java)
                    this.icon.uid = uid + 1
                }

                // Any exception from the lookup or from building the shortcut ends in the
                // permission toast below.
                createShortcut()
            }catch (e:Exception){
                Toast.makeText(this,"创建失败，请点击下方进行授予快捷方式权限",Toast.LENGTH_SHORT).show()
            }

        }

        // The Activity Result API needs registration before the activity reaches STARTED, so this
        // stays in init rather than in the click handler.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback)

        CITextView.setOnClickListener {
            // The picker opens only from onGranted; a denial leaves the selection unchanged.
            com.melrivel.pickmedialib.utils.permission.PermissionUtils.requestPermission(
                this,
                "查询所有应用程序，以快捷方式的形式替换应用程序图标。",
                object : com.melrivel.pickmedialib.utils.permission.PermissionUtils.PermissionListener {
                    override fun onGranted() {
                        resultLauncher.launch(
                            Intent(context, IconsActivity::class.java)
                        )
                    }
                },
                "android.permission.REQUEST_INSTALL_PACKAGES"
            )
        }

        HintButton.setOnClickListener {
            // Sends the user to the system settings page for the install-shortcut permission; "取消"
            // reuses the shared dismiss listener.
            QMUIDialog.MessageDialogBuilder(baseActivity)
                .setTitle("是否去授权")
                .setMessage("需要创建快捷方式权限，用于创建快捷方式")
                .addAction("取消", CancelDialogListener)
                .addAction("确定", { dialog, index ->
                    XXPermissions.startPermissionActivity(
                        baseActivity,
                        "com.android.launcher.permission.INSTALL_SHORTCUT"
                    );
                    dialog.dismiss()
                }).show()
        }

        showAdWithInterval(AdFrameLayout)

    }

    /**
     * Only RESULT_OK with a non-null "icon" parcelable changes state. A cancel keeps the earlier
     * selection and hasResult.
     */
    private val resultCallback = ActivityResultCallback<ActivityResult> { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.let {
                val icon = it.getParcelableExtra<IconModel>("icon")
                icon?.let {
                    CITextView.text = it.title
                    this.icon = it
                    hasResult = true
                }
            }
        }
        // This runs on every return from the picker, including a cancel, and each time passes
        // createCallback.
        c_2.c.a().b(createCallback)
    }

    private val updateCallback: d_2 by lazy {
        object : d_2 {
            /**
             * Writes the selected image path and resource id into the record and stores it with
             * LitePal save().
             */
            override fun a(isSuccess: Boolean, index: Int, executor: b_2) {
                this@ThActivity.icon.apply {
                    imgPath = this@ThActivity.imagePath
                    img = this@ThActivity.iconId
                    save() // 添加 Icon 到数据库

                }
            }

            override fun b(isSuccess: Boolean) {
                // Updates the row whose id was copied in the click handler.
                icon.update(icon.id)
                Toast.makeText(this@ThActivity, "更新成功", Toast.LENGTH_SHORT).show()
            }


            override fun c(context: Context, index: Int, executor: b_2) {

            }
        }
    }

    private val createCallback: c_2.a by lazy {
        object : c_2.a {
            /**
             * On Huawei and Samsung the event is only logged; the log notes that the system shows
             * its own prompt there. Other makers get a success toast.
             */
            override fun a(id: String, label: String) {
                val n = Build.MANUFACTURER
                if (n.equals("huawei", true) ||
                    n.equals("samsung", true)
                ) {
                    Log.d("TAG", "onAsyncCreate: 系统会提示")
                } else {
                    Toast.makeText(this@ThActivity, "创建成功", Toast.LENGTH_SHORT).show()

                }
            }

        }
    }

    /**
     * A resource id wins over an image path: with iconId 12 and imagePath set, the first branch
     * runs. With neither set, it returns without building anything. The shortcut id is the uid
     * string, so a name that matches a stored one reuses that id. Both branches point at
     * TransparentActivity with the name, the id and the isShortcut flag.
     */
    private fun createShortcut() {
        val shortcutInfoCompat: ShortcutInfoCompat
        val shortcutHelper: c_2
        when {
            iconId != -1 -> {
                val builder = ShortcutInfoCompat.Builder(this, icon.uid.toString()).apply {
                    setShortLabel(icon.name)
                    setAlwaysBadged()
                    d(iconId, this@ThActivity)
                    val intent = Intent(this@ThActivity, TransparentActivity::class.java).apply {
                        putExtra("name", icon.name)
                        putExtra("id", icon.uid.toString())
                        putExtra("isShortcut", true)
                    }
                    f(intent, Intent.ACTION_VIEW)
                }
                shortcutInfoCompat = builder.build()
                shortcutHelper = c_2.c.a()
            }
            imagePath != null -> {
                val builder = ShortcutInfoCompat.Builder(this, icon.uid.toString()).apply {
                    setShortLabel(icon.name)
                    setAlwaysBadged()
                    baseBitmap?.let { e(it, this@ThActivity) }
                    val intent = Intent(this@ThActivity, TransparentActivity::class.java).apply {
                        putExtra("name", icon.name)
                        putExtra("id", icon.uid.toString())
                        putExtra("isShortcut", true)
                    }
                    f(intent, Intent.ACTION_VIEW)
                }
                shortcutInfoCompat = builder.build()
                shortcutHelper = c_2.c.a()
            }
            else -> return
        }
        // Passes the built info, two false flags and updateCallback to the helper.
        shortcutHelper.e(
            this,
            shortcutInfoCompat,
            false,
            false,
            updateCallback
        )
    }
}
