/*
 * Shows the selected device's last reported GPS position on an AMap map and can hand that position
 * to an installed navigation app. onStart and the two refresh buttons ask DevRemoteOperViewModel
 * for the position. The reply comes back through the LiveData observer set in initData, which
 * passes it to onGetDevLastGPS. That method converts the fix to map coordinates, replaces the car
 * marker, moves the camera and starts a reverse-geocode whose address fills the title and later
 * labels the navigation target. Walking-route search and trace correction draw onto the same map
 * through listeners, and one progress dialog spans each request and its callback.
 */
package com.yy.autokey.ui.activity;

import android.app.ProgressDialog;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceOverlay;
import com.vise.log.ViseLog;
import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;
import com.yy.autokey.databinding.ActivityAutoMapBinding;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.map.overlay.WalkRouteOverlay;
import com.yy.autokey.map.trace.TraceAsset;
import com.yy.autokey.map.utils.MapNaviUtils;
import com.yy.autokey.map.utils.MapToastUtil;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.GetDevGPSResp;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.ui.remote.DevRemoteOperViewModel;
import com.yy.autokey.utils.AMapUtil;
import com.yy.base.utils.TimeUtils;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class AutoMapActivity extends AppBaseActivity {
    private ActivityAutoMapBinding binding;
    private ProgressDialog progressDialog;
    /**
     * Set in onCreate. Its static selectedDevInfo supplies the device id, and its exe-result
     * LiveData carries every reply this screen handles.
     */
    private DevRemoteOperViewModel devRemoteOperViewModel;

    private AMapLocationClient mLocationClient = null;
    //起点
    private LatLonPoint mStartPoint = new LatLonPoint(34.840630, 113.746892);
    //终点
    private LatLonPoint mEndPoint = new LatLonPoint(34.845580, 113.731652);
    /**
     * Only this route type makes searchRouteResult send a query.
     */
    private final int ROUTE_TYPE_WALK = 3;
    private WalkRouteResult mWalkRouteResult;
    private RouteSearch mRouteSearch;


    /**
     * Built in initMapOperInstance. Its listener writes the reverse-geocoded address into
     * tvTitleLocation.
     */
    private GeocodeSearch geocoderSearch;

    /**
     * Raw GPS coordinates of the last fix, used only for the reverse-geocode query, which is told
     * the point is in GPS coordinates.
     */
    private LatLonPoint mDevLastPoint;
    /**
     * The same fix converted from GPS into the map's coordinate system, used for the marker, the
     * camera and navigation. It stays null until a first valid fix arrives, and startAppForNavi
     * checks for that.
     */
    private LatLng mDevLastPoint_LatLng;

    private TextureMapView autoMapView;
    private AMap aMap;
    /**
     * Kept so the next fix can remove the old marker; aMap.clear() in the route handler also takes
     * it off the map while this reference stays set.
     */
    private Marker mCarMarker;

    private LBSTraceClient mTraceClient;
    private List<TraceLocation> mTraceList;
    /**
     * Trace overlays keyed by line id. The listener looks up the overlay for each callback's
     * lineID, and onTraceRequest treats an existing key as "already requested".
     */
    private ConcurrentMap<Integer, TraceOverlay> mOverlayList = new ConcurrentHashMap<Integer, TraceOverlay>();
    /**
     * 用于List<LatLng>对象标记序列
     */
    private int mSequenceLineID = 1000;
    /**
     * 请求轨迹纠偏的坐标系类型
     */
    private int mCoordinateType = 2;
    /**
     * 轨迹纠偏事件回调
     */
    private final TraceListener traceListener = new TraceListener() {
        @Override
        public void onRequestFailed(int lineID, String errorInfo) {
            ViseLog.i("TraceListener onRequestFailed");
            Toast.makeText(AutoMapActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
            // The failed line's overlay gets status 3, which onTraceRequest reports as a failed
            // trace.
            if (mOverlayList.containsKey(lineID)) {
                mOverlayList.get(lineID).setTraceStatus(3);
            }
            dismissDialog();
        }

        @Override
        public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {
            ViseLog.i("TraceListener onTraceProcessing");
            if (segments == null) {
                return;
            }
            // Each batch of corrected points is appended to the line's overlay and status 1 (in
            // progress) is set; a null batch is dropped.
            if (mOverlayList.containsKey(lineID)) {
                TraceOverlay overlay = mOverlayList.get(lineID);
                overlay.setTraceStatus(1);
                overlay.add(segments);
            }
        }

        @Override
        public void onFinished(int lineID, List<LatLng> linepoints, int distance, int waitingtime) {
            ViseLog.i("TraceListener onFinished");
            Toast.makeText(AutoMapActivity.this, "onFinished",
                    Toast.LENGTH_SHORT).show();
            // On completion the overlay stores status 2 plus the distance and waiting time
            // returned by the service.
            if (mOverlayList.containsKey(lineID)) {
                TraceOverlay overlay = mOverlayList.get(lineID);
                overlay.setTraceStatus(2);
                overlay.setDistance(distance);
                overlay.setWaitTime(waitingtime);
            }
            // Closes the dialog opened by onTraceRequest; the failure callback does the same.
            dismissDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAutoMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        devRemoteOperViewModel = new ViewModelProvider(this).get(DevRemoteOperViewModel.class);

        // initViewUI must run before initMapOperInstance, because it passes the saved state to the
        // map view and records SDK privacy consent before getMap and the search objects are used.
        initViewUI(savedInstanceState);
        initData();
        initMapOperInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ViseLog.d("getExeRes().observe " + DevRemoteOperViewModel.selectedDevInfo);
        // Runs each time the activity becomes visible, so returning to the screen fetches a fresh
        // position.
        requestDevLastGPS();
    }

    private void initData() {
        // Results whose exeRes is "0" are ignored and left in place; all others are routed by
        // exeType.
        devRemoteOperViewModel.getExeRes().observe(this, exeResBean -> {
            if (exeResBean == null || exeResBean.exeType == null) {
                ViseLog.i("getExeRes().observe " + "null");
                return;
            }
            ViseLog.i("getExeRes().observe " + exeResBean.exeType);
            ViseLog.i("getExeRes().observe " + exeResBean.exeRes);
            if ("0".equals(exeResBean.exeRes)) {
                return;
            }
            if (DevRemoteOperViewModel.exeType_query_dev_last_gps.equals(exeResBean.exeType)) {
                onGetDevLastGPS(exeResBean);
            } else if (DevRemoteOperViewModel.exeType_exeType_dev_gps_list.equals(exeResBean.exeType)) {
                onGetDevGPSList(exeResBean);
            }
            // Clearing the value after handling stops LiveData from handing the same result again
            // to a newly registered observer, for example after the activity is recreated.
            devRemoteOperViewModel.getExeRes().setValue(null);
        });
    }

    private void initViewUI(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the dialog stays until a result callback calls dismissDialog.
        progressDialog.setCancelable(false);

        // Privacy consent for the AMap SDK is recorded here, before initMapOperInstance constructs
        // RouteSearch and GeocodeSearch.
        ServiceSettings.updatePrivacyShow(getApplicationContext(), true, true);
        ServiceSettings.updatePrivacyAgree(getApplicationContext(), true);

        // The map view needs onCreate with the saved state before its map is fetched; the matching
        // lifecycle calls are forwarded at the end of the class.
        binding.autoMap.onCreate(savedInstanceState);


        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
        binding.imgbtnRouteNavi.setOnClickListener(view -> {
            ToastCommon.showToastInCenter(getApplicationContext(), R.string.route_path);
        });
        binding.imgbtnRefreshCarLocation.setOnClickListener(view -> {
            requestDevLastGPS();
        });
        binding.imgbtnRefreshCarLocation2.setOnClickListener(view -> {
            requestDevLastGPS();
        });
        // This button hands the device position to an external navigation app through
        // startAppForNavi.
        binding.imgbtnChangeMapShow.setOnClickListener(view -> {
            startAppForNavi();
        });
    }

    /**
     * Reads the device chosen elsewhere from the static selectedDevInfo. With no device, only a
     * toast appears and no dialog opens. Otherwise the reply reaches onGetDevLastGPS through the
     * observer in initData.
     */
    private void requestDevLastGPS() {
        GetDevResp devResp = DevRemoteOperViewModel.selectedDevInfo;
        ViseLog.d("getExeRes().observe " + devResp);

        if (devResp != null) {
            showProgressDialog(R.string.waiting);
            devRemoteOperViewModel.queryDevLastGPS(devResp.getId());
        } else {
            ToastCommon.showToastInCenter(this, R.string.str_dev_info_null);
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initMapOperInstance() {
        // Fetched once; later calls reuse the same AMap.
        if (aMap == null) {
            aMap = binding.autoMap.getMap();
        }

        //自定义定位样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(5000);//定位间隔5秒
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(false);// 关闭定位图层

        aMap.addCircle(new CircleOptions());
        // Starting zoom; onGetDevLastGPS later zooms in to 17 on the device.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));//设置地图缩放级别

        //实时获取定位变化
        aMap.addOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location == null) {
                    return;
                }
                // Reads the SDK's error code from the Location extras. Both values are only
                // logged.
                Bundle bundle = location.getExtras();
                int locResultCode = bundle.getInt("errorCode");
                ViseLog.d("onMyLocationChange errCode- " + locResultCode);
                ViseLog.d("onMyLocationChange: " + location.getLatitude() + " - " + location.getLongitude());
            }
        });

        // Both search objects are built in one try block. If RouteSearch throws, geocoderSearch is
        // never assigned and stays null.
        try {
            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult result, int rCode) {
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
                    handleWalkRouteSearchedResult(result, rCode);
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
                }

                @Override
                public void onRideRouteSearched(RideRouteResult result, int rCode) {
                }
            });
            //构造 GeocodeSearch 对象，并设置监听。
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // 1000 is treated as success. The formatted address becomes the title, and
                    // startAppForNavi later reads that title as the navigation label.
                    if (rCode == 1000) {
                        String addresName = result.getRegeocodeAddress().getFormatAddress();
                        binding.tvTitleLocation.setText(addresName);
                        ViseLog.i("onRegeocodeSearched ok- " + addresName);
                    } else {
                        ViseLog.d("onRegeocodeSearched fail- " + rCode);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 步行结果回调
     */
    private void handleWalkRouteSearchedResult(WalkRouteResult result, int errorCode) {
        // Closes the dialog opened by searchRouteResult before any outcome branch runs.
        dismissDialog();
        // clear() also removes the device marker and every other overlay on the map.
        aMap.clear();// 清理地图上的所有覆盖物

        // Codes other than 1000 go to MapToastUtil. With 1000 and an empty path list, the map
        // stays cleared and no message is shown.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mWalkRouteResult = result;
                    // Only the first path returned is drawn.
                    final WalkPath walkPath = mWalkRouteResult.getPaths().get(0);
                    if (walkPath == null) {
                        return;
                    }
                    //步行路线
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, aMap, walkPath,
                            mWalkRouteResult.getStartPos(),
                            mWalkRouteResult.getTargetPos());
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();

                } else if (result != null && result.getPaths() == null) {
                    ToastCommon.showToastInCenter(this, R.string.str_map_search_route_null);
                }
            } else {
                ToastCommon.showToastInCenter(this, R.string.str_map_search_route_null);
            }
        } else {
            MapToastUtil.showerror(getApplicationContext(), errorCode);
        }
    }

    /**
     * Places a marker with an open info window at the fixed start point and a plain marker at the
     * fixed end point.
     */
    private void setFromandtoMarker() {
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.head))
                .title(getString(R.string.str_gps_up_time,"2024年1月13日00:26:28"))).showInfoWindow();
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_rssi)));
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // Both points start with fixed values, so these checks matter only once a point has been
        // set to null.
        if (mStartPoint == null) {
            ToastCommon.showToastInCenter(this, "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            ToastCommon.showToastInCenter(this, "终点未设置");
        }
        // handleWalkRouteSearchedResult closes this dialog; it is reached through the RouteSearch
        // listener.
        showProgressDialog(getString(R.string.waiting));

        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        // mode goes unchanged into WalkRouteQuery, and the answer arrives asynchronously in
        // onWalkRouteSearched.
        if (routeType == ROUTE_TYPE_WALK) {// 步行路径规划
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        }
    }

    /**
     * 轨迹纠偏接口请求
     */
    public void onTraceRequest() {
        showProgressDialog(R.string.waiting);
        // The points are reloaded from the GPSTrace.txt asset on every call, even when the branch
        // below returns early.
        mTraceList = TraceAsset.parseLocationsData(this.getAssets(), "GPSTrace.txt");
        // mSequenceLineID does not change here, so only the first call starts a correction. Later
        // calls zoom to that overlay and toast its status: 1 running, 2 done, 3 failed, 4 started.
        if (mOverlayList.containsKey(mSequenceLineID)) {
            TraceOverlay overlay = mOverlayList.get(mSequenceLineID);
            overlay.zoopToSpan();
            int status = overlay.getTraceStatus();
            String sequLineId = "";
            if (status == 1) {
                sequLineId = "该线路轨迹纠偏进行中...";
            } else if (status == 2) {
                sequLineId = "该线路轨迹已完成";
            } else if (status == 3) {
                sequLineId = "该线路轨迹失败";
            } else if (status == 4) {
                sequLineId = "该线路轨迹纠偏已经开始";
            }
            Toast.makeText(this.getApplicationContext(),
                    sequLineId,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        TraceOverlay mTraceOverlay = new TraceOverlay(aMap);
        // Registered before the query, so the listener can find the overlay by lineID from the
        // first callback.
        mOverlayList.put(mSequenceLineID, mTraceOverlay);
        mTraceOverlay.setProperCamera(TraceAsset.traceLocationToMap(mTraceList));
        try {
            mTraceClient = new LBSTraceClient(this.getApplicationContext());
            // Progress and the result arrive in traceListener, keyed by the same line id.
            mTraceClient.queryProcessedTrace(mSequenceLineID, mTraceList, mCoordinateType, traceListener);
        } catch (Exception e) {
            // No listener callback follows an exception, so the dialog is closed here.
            e.printStackTrace();
            dismissDialog();
            Toast.makeText(this.getApplicationContext(),
                    "获取失败",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 启动已安装的地图APP进行导航
     */
    public void startAppForNavi() {
        // Requires a converted fix from onGetDevLastGPS.
        if (mDevLastPoint_LatLng == null) {
            ToastCommon.showToastInCenter(this, R.string.str_remote_get_dev_gps_fail);
            return;
        }
        // These zeros, and the null passed after them, go unchanged to each app opener.
        double distenceX = 0.0;
        double distenceY = 0.0;

        boolean isGaoDeNavi = MapNaviUtils.isGdMapInstalled(this);
        ViseLog.d("GAO DE map exist: " + isGaoDeNavi);

        double devLat = mDevLastPoint_LatLng.latitude;
        double devLon = mDevLastPoint_LatLng.longitude;
        // The title holds the address from the last reverse-geocode. Until that reply arrives, it
        // shows whatever the layout or an earlier lookup put there.
        String locationTxt = (String) binding.tvTitleLocation.getText();

        // Map apps are tried in a fixed order, and only the first one installed is opened; if none
        // is installed, a toast says so.
        if (isGaoDeNavi) {
            MapNaviUtils.openGaoDeNavi(this, distenceX, distenceY, null, devLat, devLon, locationTxt);
        } else {
            boolean isBaiDuNavi = MapNaviUtils.isBaiduMapInstalled(this);
            if (isBaiDuNavi) {
                MapNaviUtils.openBaiDuNavi(this, distenceX, distenceY, null, devLat, devLon, locationTxt);
            } else {
                boolean isGoogleMap = MapNaviUtils.isGoogleMapInstalled(this);
                if (isGoogleMap) {
                    MapNaviUtils.startNaviGoogle(this, devLat, devLon);
                } else {
                    ToastCommon.showToastInCenter(this, R.string.str_remote_no_map_app);
                }
            }
        }
    }

    private void onGetDevLastGPS(ExeResBean exeResBean) {
        String result = exeResBean.exeRes;
        dismissDialog();
        // exeRes "1" means success; any other code becomes a message through ApiDataStateCode.
        if (String.valueOf(1).equals(result)) {
            GetDevGPSResp resp = (GetDevGPSResp) exeResBean.data;
            // A missing or empty coordinate counts as a failed fetch. A non-numeric string makes
            // parseDouble throw.
            if (resp == null || resp.getLatitude() == null || resp.getLatitude().isEmpty()
                    || resp.getLongitude() == null || resp.getLongitude().isEmpty()) {
                ToastCommon.showToastInCenter(this, R.string.str_remote_get_dev_gps_fail);
                return;
            }
            mDevLastPoint = new LatLonPoint(Double.parseDouble(resp.getLatitude()), Double.parseDouble(resp.getLongitude()));
            // The device reports GPS coordinates; CoordinateConverter turns them into the
            // coordinate system the map draws in.
            CoordinateConverter converter = new CoordinateConverter(this).from(CoordinateConverter.CoordType.GPS);
            converter.coord(new LatLng(Double.parseDouble(resp.getLatitude()), Double.parseDouble(resp.getLongitude())));
            mDevLastPoint_LatLng = converter.convert();

            String utcTs = TimeUtils.formatTimeYearMonthDayHHmmss(resp.getTs());
            // The previous position's marker goes, so only the latest one stays on the map.
            if (mCarMarker != null) {
                mCarMarker.remove();
            }
            mCarMarker = aMap.addMarker(new MarkerOptions()
                    .position(mDevLastPoint_LatLng)
                    .title(getString(R.string.str_gps_up_time, utcTs)));
            // The info window with the upload time opens only when formatting produced text.
            if (utcTs != null && !utcTs.isEmpty()) {
                mCarMarker.showInfoWindow();
            }
            // Centres on the device at zoom 17, closer than the starting 15.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mDevLastPoint_LatLng, 17));

            //逆向地理编码查询参数设置。
            RegeocodeQuery query = new RegeocodeQuery(mDevLastPoint, 100.0f, "gps");
            // Sends the raw GPS point with a 100 m radius. The answer lands in
            // onRegeocodeSearched, which updates the title.
            geocoderSearch.getFromLocationAsyn(query);

            ToastCommon.showToastInCenter_long(this, R.string.str_remote_get_dev_gps_now_ok_update);
        } else {
            ToastCommon.showToastInCenter(this, getString(R.string.str_config_query_friend_fail, ApiDataStateCode.getErrorCodeStr(this, result)));
        }
    }

    private void onGetDevGPSList(ExeResBean exeResBean) {
        String result = exeResBean.exeRes;
        dismissDialog();
        // On success the list is only checked for being non-empty; its points are not drawn here.
        if (String.valueOf(1).equals(result)) {
            ArrayList<GetDevGPSResp> respList = (ArrayList<GetDevGPSResp>) exeResBean.data;
            if (respList == null || respList.isEmpty()) {
                ToastCommon.showToastInCenter(this, R.string.str_remote_get_dev_gps_fail);
                return;
            }
            ToastCommon.showToastInCenter(this, R.string.str_req_ok);
        } else {
            ToastCommon.showToastInCenter(this, getString(R.string.str_config_query_friend_fail, ApiDataStateCode.getErrorCodeStr(this, result)));
        }
    }

    public void showProgressDialog(int resId) {
        showProgressDialog(getString(resId));
    }

    /**
     * If a dialog is already showing, this returns without changing the message, so overlapping
     * requests share one dialog and the first dismiss closes it.
     */
    public void showProgressDialog(String msg) {
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog is showing, so callbacks can call it without checking.
     */
    public void dismissDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The map view must receive the activity's resume, pause, save-state and destroy calls, and
     * each is forwarded after the super call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.autoMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.autoMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.autoMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.autoMap.onDestroy();
    }
}
