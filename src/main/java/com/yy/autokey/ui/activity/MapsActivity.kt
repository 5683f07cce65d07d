/*
 * Shows the last reported position of the currently selected device on a Google map and hands that
 * position to an external navigation app. onCreate checks Play Services, initializes the Maps SDK,
 * attaches the map fragment and subscribes to the view model's exeRes LiveData. onMapReady then
 * starts the first position query. Results come back through exeRes and are routed by exeType to
 * onGetDevLastGPS or onGetDevGPSList. The last-position handler redraws the marker, stores the
 * point in mDevLastPoint_LatLng and starts a background reverse geocode for the title, and the
 * navigation entries read that stored point.
 */
package com.yy.autokey.ui.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.GsonUtils
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.vise.log.ViseLog
import com.yy.autokey.R
import com.yy.autokey.databinding.ActivityMapsBinding
import com.yy.autokey.domain.model.ExeResBean
import com.yy.autokey.repository.ApiDataStateCode
import com.yy.autokey.repository.net.model.GetDevGPSResp
import com.yy.autokey.ui.remote.DevRemoteOperViewModel
import com.yy.autokey.view.ProgressDialog
import com.yy.base.utils.ToastCommon

/**
 * Implements OnMapReadyCallback so that getMapAsync on the map fragment can hand the GoogleMap
 * back to this activity.
 */
class MapsActivity : AppCompatActivity(), OnMapReadyCallback {
    private lateinit var binding: ActivityMapsBinding
    // Null until onMapReady; a position that arrives earlier is kept and drawn on the next query.
    private var mMap: GoogleMap? = null

    /**
     * Scoped to this activity by ViewModelProvider in onCreate; it sends the position queries and
     * publishes their outcomes through exeRes.
     */
    private var devRemoteOperViewModel: DevRemoteOperViewModel? = null
    /**
     * Shown when a position query starts. It is dismissed right away when no device is selected,
     * or one second after a last-position result arrives.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Holds the last position parsed from a successful query. It stays null until usable
     * coordinates arrive, and this class never sets it back to null.
     */
    private var mDevLastPoint_LatLng: LatLng? = null

    /**************************************************************************
     *   生命周期  begin
     *************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //判断是否有google服务
        var context: Context = this@MapsActivity
        val googleApi = GoogleApiAvailability.getInstance()
        val isAvailable = googleApi.isGooglePlayServicesAvailable(context)
        // Zero is ConnectionResult.SUCCESS. Any other code shows the Play Services resolution
        // dialog, using request code 0, when the library has one for that code.
        if (isAvailable != 0) {
            val errDialog = GoogleApiAvailability.getInstance()
                .getErrorDialog(this, isAvailable, 0)
            errDialog?.show()
            ViseLog.e("google 服务不兼容 需要更新")
        } else {
            ViseLog.e("google 服务没问题")
        }

        // 初始化地图 SDK，使用最新渲染器
        MapsInitializer.initialize(
            context,
            MapsInitializer.Renderer.LATEST
        ) { renderer: MapsInitializer.Renderer ->
            // 处理初始化完成的结果
            ViseLog.e("onMapsSdkInitialized:" + GsonUtils.toJson(renderer))
        }

        //progress
        progressDialog = ProgressDialog.Builder(context).get()

        //数据状态变化
        devRemoteOperViewModel = ViewModelProvider(this).get(DevRemoteOperViewModel::class.java)


        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        var mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?
        if (mapFragment == null) {
            // When no fragment is found under R.id.map, a new SupportMapFragment is created and
            // committed into that container.
            mapFragment = SupportMapFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.map, mapFragment).commit()
        }

        // The map is delivered later in onMapReady, and that callback issues the first position
        // request.
        mapFragment!!.getMapAsync(this)

        // Setting exeRes back to null further down fires this observer again, and the null check
        // at the top absorbs that second call.
        devRemoteOperViewModel?.exeRes?.observe(this) { exeResBean ->
            if (exeResBean?.exeType == null) {
                ViseLog.e("getExeRes().observe null")
                return@observe
            }

            ViseLog.e("getExeRes().observe " + exeResBean.exeType!!)
            ViseLog.e("getExeRes().observe " + exeResBean.exeRes)

            // An exeRes of "0" returns without clearing, so that value stays in the LiveData. The
            // handlers below treat "1" as success and any other value as an error code.
            if ("0" == exeResBean.exeRes) {
                return@observe
            } else {
                if (DevRemoteOperViewModel.exeType_query_dev_last_gps == exeResBean.exeType!!) {
                    onGetDevLastGPS(exeResBean)
                } else if (DevRemoteOperViewModel.exeType_exeType_dev_gps_list == exeResBean.exeType!!) {
                    onGetDevGPSList(exeResBean)
                }
                // Cleared after dispatch for both known and unrecognized exeType values, so the
                // same result is not handled again when the observer re-attaches.
                devRemoteOperViewModel!!.exeRes.value = null
            }
        }

        binding.ivBack.setOnClickListener { finish() }
        // Route navigation only shows the route_path toast; it does not start any navigation.
        binding.imgbtnRouteNavi.setOnClickListener { v: View? ->
            ToastCommon.showToastInCenter(
                applicationContext,
                R.string.route_path
            )
        }
        // Both refresh buttons send the same query. They can do so before onMapReady, while mMap
        // is still null.
        binding.imgbtnRefreshCarLocation.setOnClickListener { v: View? ->
            requestDevLastGPS()
        }

        binding.imgbtnRefreshCarLocation2.setOnClickListener { v: View? ->
            requestDevLastGPS()
        }

        //导航
        binding.imgbtnChangeMapShow.setOnClickListener { v: View? ->
            if (mDevLastPoint_LatLng == null) {
                // Without a stored position there is nothing to navigate to, so the chooser panel
                // stays hidden.
                ToastCommon.showToastInCenter(
                    this@MapsActivity,
                    R.string.str_remote_get_dev_gps_fail
                )
                return@setOnClickListener
            }
            // layoutMapShow is the chooser for the navigation app; its own click listener below
            // hides it again.
            binding.layoutMapShow.visibility = View.VISIBLE
        }

        //地图列表逻辑
        binding.layoutMapShow.setOnClickListener { v: View? ->
            binding.layoutMapShow.visibility =
                View.GONE
        }

        // The property is copied into a local val because Kotlin cannot smart-cast a mutable
        // property after a null check. The panel closes only when a position exists.
        binding.tvGoogleMap.setOnClickListener { v: View? ->
            val devLatLng = mDevLastPoint_LatLng
            if (devLatLng != null) {
                openGoogleNavi(devLatLng.latitude, devLatLng.longitude)
                binding.layoutMapShow.visibility = View.GONE
            }
        }

        binding.tvWazeMap.setOnClickListener { v: View? ->
            val devLatLng = mDevLastPoint_LatLng
            if (devLatLng != null) {
                openWazeNavi(devLatLng.latitude, devLatLng.longitude)
                binding.layoutMapShow.visibility = View.GONE
            }
        }
    }


    /**************************************************************************
     *   生命周期  end
     *************************************************************************/

    /**************************************************************************
     *   导航 逻辑begin
     *************************************************************************/
    // 展示地图列表
    private fun showMapOptionsDialog(toLatitude: Double, tolongitude: Double) {
        val mapOptions =
            arrayOf<CharSequence>("Google Maps", "Waze")
        val builder = AlertDialog.Builder(this)
        builder.setTitle("选择导航应用")
        builder.setItems(
            mapOptions
        ) { dialog: DialogInterface?, which: Int ->
            when (which) {
                0 -> openGoogleNavi(toLatitude, tolongitude)

                1 -> openWazeNavi(toLatitude, tolongitude)
            }
        }
        builder.show()
    }

    private fun startNavi(toLatitude: Double, tolongitude: Double) {
    }

    private fun openWazeNavi(toLatitude: Double, tolongitude: Double) {
        try {
            val wazeUrl = "waze://?ll=$toLatitude,$tolongitude&navigate=yes"
            val wazeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(wazeUrl))
            startActivity(wazeIntent)
        } catch (e: ActivityNotFoundException) {
            // 无法打开 Waze 应用时，引导用户到应用市场安装
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.waze")
            )
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ViseLog.e("no app store for $intent")
            }
        }
    }

    /**
     * setPackage limits resolution to the Google Maps package. When that app is missing,
     * startActivity throws ActivityNotFoundException and the store fallback below runs.
     */
    private fun openGoogleNavi(toLatitude: Double, tolongitude: Double) {
        try {
            // For example, 22.5 and 114.0 give google.navigation:q=22.5,114.0, which asks for
            // navigation to those coordinates.
            val gmmIntentUri = Uri.parse("google.navigation:q=$toLatitude,$tolongitude")
            val gmmIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            gmmIntent.setPackage("com.google.android.apps.maps")
            startActivity(gmmIntent)
        } catch (e: ActivityNotFoundException) {
            // 无法打开谷歌地图时，引导用户到应用市场安装
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.google.android.apps.maps")
            )
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ViseLog.e("no app store for $intent")
            }
        }


    }

    // 检测包名是否存在
    private fun isAppInstalled(packageName: String): Boolean {
        val packageManager = this.getPackageManager()
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return false
        }
    }

    // 判断 Waze 是否已安装
    private fun isWazeInstalled(context: Context): Boolean {
        val packageManager: PackageManager = context.getPackageManager()
        val applications =
            packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

        for (app in applications) {
            val packageName = app.packageName
            if (packageName.contains("waze", ignoreCase = true)) {
                return true
            }
        }
        return false
    }


    /**************************************************************************
     *   导航 逻辑end
     *************************************************************************/


    /**************************************************************************
     *   数据处理  begin
     *************************************************************************/
    override fun onMapReady(googleMap: GoogleMap) {
        // The map is stored before the request goes out, so that the result handler has a map to
        // draw on when the first position arrives.
        mMap = googleMap

        requestDevLastGPS()
    }

    // 获取车辆最后GPS信息
    private fun requestDevLastGPS() {
        ViseLog.e("执行requestDevLastGPS()")
        // The dialog is shown before the device check, so the else branch has to dismiss it again.
        // With a device selected, the dialog stays up until onGetDevLastGPS schedules the dismiss.
        if (progressDialog != null) {
            progressDialog!!.show()
        }
        //获取当前选择的设备
        val devInfo = DevRemoteOperViewModel.selectedDevInfo
        // The device comes from the view model's companion, not from the instance, and no request
        // is sent without one.
        if (devInfo != null) {
            devRemoteOperViewModel?.queryDevLastGPS(devInfo.id)
        } else {
            progressDialog?.dismiss()
            ToastCommon.showToastInCenter(this, R.string.str_dev_info_null)
        }
    }

    private fun onGetDevLastGPS(exeResBean: ExeResBean) {
        ViseLog.e("车辆最后一次的GPS信息:" + GsonUtils.toJson(exeResBean))

        // Posted through a view so that the dismiss runs on the main thread one second later. It
        // happens for success and for failure alike.
        binding.ivBack.postDelayed(
            {
                if (progressDialog != null)
                    progressDialog!!.dismiss()
            }, 1000
        )

        val exeRes = exeResBean.exeRes

        if ("1" == exeRes) {
            // A success with no data returns silently, and the old marker and the stored position
            // stay as they were.
            if (exeResBean.data == null) {
                return
            }

            // Coordinates arrive as strings. A null or empty latitude or longitude counts as a
            // failed lookup, and the map is left unchanged.
            val gpsAddrDto = exeResBean.data as GetDevGPSResp?
            if (gpsAddrDto!!.latitude == null || gpsAddrDto.latitude!!.isEmpty() || gpsAddrDto.longitude == null || gpsAddrDto.longitude!!.isEmpty()) {
                ToastCommon.showToastInCenter(this, R.string.str_remote_get_dev_gps_fail)
            } else {
                // 标记车辆位置并移动镜头
                mMap?.clear()
                // Strings such as "22.5" and "114.0" become LatLng(22.5, 114.0). The map was
                // cleared just before, so only the newest marker remains.
                val markerSydney =
                    LatLng(gpsAddrDto.latitude!!.toDouble(), gpsAddrDto.longitude!!.toDouble())

                // Stored even when mMap is still null, so the navigation entries can use the point
                // before the map is drawn.
                mDevLastPoint_LatLng = markerSydney
                mMap?.addMarker(MarkerOptions().position(markerSydney))
                // Centres the camera directly on the marker at zoom level 15, with no animation.
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(markerSydney, 15f))
                //获取地址
                performReverseGeocoding(markerSydney)
            }
        } else {
            // Any exeRes other than "1" reaches this branch ("0" was already filtered out by the
            // observer). ApiDataStateCode turns the code into a message, which is inserted into
            // the str_config_query_friend_fail format.
            ToastCommon.showToastInCenter(
                this,
                getString(
                    R.string.str_config_query_friend_fail,
                    ApiDataStateCode.getErrorCodeStr(this, exeRes)
                )
            )
        }
    }


    /**
     * Reports the list outcome by toast only: an empty list means failure, and any entries mean
     * success.
     */
    private fun onGetDevGPSList(exeResBean: ExeResBean) {
        val exeRes = exeResBean.exeRes
        if ("1" == exeRes) {
            val gpsAddrDto = exeResBean.data as ArrayList<GetDevGPSResp?>?
            if (gpsAddrDto!!.isEmpty()) {
                ToastCommon.showToastInCenter(this, R.string.str_remote_get_dev_gps_fail)
            } else {
                ToastCommon.showToastInCenter(this, R.string.str_req_ok)
            }
        } else {
            ToastCommon.showToastInCenter(
                this,
                getString(
                    R.string.str_config_query_friend_fail,
                    ApiDataStateCode.getErrorCodeStr(this, exeRes)
                )
            )
        }
    }


    // 用于安卓谷歌原生地图的反向地址编码
    // The lookup may go over the network, so it runs off the main thread and posts the title back.
    private fun performReverseGeocoding(latLng: LatLng) {
        // Built on the main thread with the context's default locale, then used from the worker
        // thread below.
        val geocoder = Geocoder(this)
        Thread {
            try {
                val addresses =
                    geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
                // Only the first match is requested. Views may only be touched on the main thread,
                // so the title update is posted with runOnUiThread.
                if (addresses != null && !addresses.isEmpty()) runOnUiThread {
                    val address = addresses[0]
                    val city = address.locality
                    val subtitle = address.thoroughfare
                    // Locality and thoroughfare are joined with no separator, so "Springfield" and
                    // "Main St" become "SpringfieldMain St". When the thoroughfare is empty, only
                    // the locality is shown.
                    if (TextUtils.isEmpty(subtitle)) {
                        binding.tvTitleLocation.text = city
                    } else {
                        binding.tvTitleLocation.text = city + subtitle
                    }
                } else {
                    ViseLog.d("ReverseGeocode", "No address found")
                }
            } catch (e: Exception) {
                // Lookup errors, such as an IOException when no geocoding backend is reachable,
                // are only logged, and the title keeps its previous text.
                ViseLog.e("ReverseGeocode", "Error obtaining address", e)
            }
        }.start()
    }


    /**************************************************************************
     *   数据处理  end
     *************************************************************************/
}
