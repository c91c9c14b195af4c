package com.ralravik.ealumni;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import b.a.e.f.c_2;

import c.e.a.b.r.a_2;
import c.e.a.b.r.e.b_2;

import com.ralravik.ealumni.databinding.FragmentScanQrCodeBinding;
import com.ralravik.ealumni.includes.realm.RealmHelper;
import com.ralravik.ealumni.includes.views.CustomSnackbar;

import d.b.a0;

import java.io.IOException;

public class ScanSchoolQRCodeFragment extends Fragment {

    public static final String TAG = ScanSchoolQRCodeFragment.class.getSimpleName();

    private FragmentScanQrCodeBinding binding;

    public CoordinatorLayout coordinatorLayout;
    public SurfaceView cameraView;
    public Toolbar toolBar;

    private a_2 cameraSource;
    private a0 realm;

    private final b.a.e.c_2<String> activityResultLauncher =
        registerForActivityResult(new c_2(), isGranted -> {

            if (isGranted) {
                reattachFragment();

            } else {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ChooseSchoolFragment) {
                    ((ChooseSchoolFragment) parentFragment)
                        .setBottomNavigationBarSelectedItem(R.id.navigation_search);
                }
            }
        });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        realm = RealmHelper.getEncryptedRealm(getContext());

        binding = FragmentScanQrCodeBinding.inflate(inflater, container, false);
        toolBar = binding.appBarGeneral.toolBar;
        cameraView = binding.cameraView;
        coordinatorLayout = binding.coordinatorLayout;

        setUpAppBar();

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            showCameraPermissionSnackbar();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (cameraSource != null) {
            cameraSource.c();
            cameraSource.a();
        }
        binding = null;

        realm.close();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showCameraPermissionSnackbar();
    }

    private void finishActivityWithResult(String qrCode) {
        Intent intent = new Intent();
        intent.putExtra("qrCode", qrCode);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public static ScanSchoolQRCodeFragment newInstance() {
        Bundle args = new Bundle();
        ScanSchoolQRCodeFragment fragment = new ScanSchoolQRCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void reattachFragment() {
        getParentFragmentManager()
            .m()
            .k(this)
            .f(this)
            .h();
    }

    private void setUpAppBar() {
        toolBar.setTitle(R.string.scan_qr_code);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().s(true);
    }

    private void setUpQRCodeScanner() {

        try {
            cameraView.setZOrderMediaOverlay(true);

            // 256: QR code format
            b_2 barcodeDetector =
                new b_2.a_2(getContext())
                    .b(256)
                    .a();

            if (!barcodeDetector.b()) {
                CustomSnackbar.make(coordinatorLayout, R.string.error_qr_code_scanner, 0, 5).Q();
                return;
            }

            // 0: back-facing camera
            cameraSource =
                new a_2.a_3(getContext(), barcodeDetector)
                    .c(0)
                    .b(true)
                    .a();

            cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {

                    try {

                        if (b.h.f.a_2.a(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            cameraSource.b(cameraView.getHolder());
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                    if (cameraSource != null) {
                        cameraSource.c();
                    }
                }
            });

            barcodeDetector.e(new c.e.a.b.r.b_2.b_3<c.e.a.b.r.e.a_2>() {

                @Override
                public void release() {

                }

                @Override
                public void receiveDetections(c.e.a.b.r.b_2.a_2<c.e.a.b.r.e.a_2> detections) {

                    SparseArray<c.e.a.b.r.e.a_2> barcodes = detections.a();

                    if (barcodes.size() > 0) {
                        String qrCode = barcodes.valueAt(0).l;

                        getActivity().runOnUiThread(() -> finishActivityWithResult(qrCode));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCameraPermissionSnackbar() {
        int cameraPermission = b.h.f.a_2.a(getContext(), Manifest.permission.CAMERA);

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            CustomSnackbar.make(coordinatorLayout, R.string.error_no_camera_permission, -2, 5)
                .d0(R.string.button_grant_permission, view -> activityResultLauncher
                    .a(Manifest.permission.CAMERA)).Q();
        } else {
            setUpQRCodeScanner();
        }
    }
}
