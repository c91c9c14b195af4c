/*
 * Scans a school QR code with the back camera and returns its raw text to the hosting activity as
 * RESULT_OK with a qrCode extra. Each time the view is created or the fragment is unhidden,
 * showCameraPermissionSnackbar either builds the scanner or shows an indefinite snackbar whose
 * action asks for CAMERA. A grant detaches and reattaches the fragment so that the view, and with
 * it the permission check, runs again. A refusal moves the parent ChooseSchoolFragment to its
 * search tab. The scanner links the SurfaceView, a CameraSource and a QR-only BarcodeDetector,
 * whose processor finishes the activity on a detection.
 */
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.snackbar.Snackbar;

import com.ralravik.ealumni.databinding.FragmentScanQrCodeBinding;
import com.ralravik.ealumni.includes.realm.RealmHelper;
import com.ralravik.ealumni.includes.views.CustomSnackbar;

import io.realm.Realm;

import java.io.IOException;

public class ScanSchoolQRCodeFragment extends Fragment {

    public static final String TAG = ScanSchoolQRCodeFragment.class.getSimpleName();

    private FragmentScanQrCodeBinding binding;

    public CoordinatorLayout coordinatorLayout;
    public SurfaceView cameraView;
    public Toolbar toolBar;

    private CameraSource cameraSource;
    private Realm realm;

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the fragment is started.
     */
    private final ActivityResultLauncher<String> activityResultLauncher =
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {

            if (isGranted) {
                reattachFragment();

            } else {
                // Outside a ChooseSchoolFragment a refusal does nothing, and the permission
                // snackbar is shown again the next time the fragment appears.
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

        // cameraSource is still null if the permission was never granted or the detector was not
        // operational.
        if (cameraSource != null) {
            cameraSource.stop();
            cameraSource.release();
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
        // commitNowAllowingStateLoss runs synchronously, so the detach is complete before the
        // separate attach transaction starts.
        getParentFragmentManager()
            .beginTransaction()
            .detach(this)
            .commitNowAllowingStateLoss();
        // Detach and attach in one transaction cancel out since androidx.fragment 1.3: two rebuild the view.
        getParentFragmentManager().beginTransaction()
            .attach(this)
            .commitNowAllowingStateLoss();
    }

    private void setUpAppBar() {
        toolBar.setTitle(R.string.scan_qr_code);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setUpQRCodeScanner() {

        try {
            cameraView.setZOrderMediaOverlay(true);

            BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(getContext())
                    .setBarcodeFormats(Barcode.QR_CODE)
                    .build();

            // When the detector cannot run, an error snackbar is shown and no camera source is
            // built, so the preview stays empty.
            if (!barcodeDetector.isOperational()) {
                CustomSnackbar.make(coordinatorLayout, R.string.error_qr_code_scanner, Snackbar.LENGTH_LONG, 5).show();
                return;
            }

            // A camera source from an earlier setup (the fragment shown again) is released first.
            if (cameraSource != null) {
                cameraSource.release();
            }

            cameraSource =
                new CameraSource.Builder(getContext(), barcodeDetector)
                    .setFacing(CameraSource.CAMERA_FACING_BACK)
                    .setAutoFocusEnabled(true)
                    .build();

            cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {

                    try {

                        // The camera is started only when CAMERA is granted at the moment the
                        // surface appears.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            cameraSource.start(cameraView.getHolder());
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        CustomSnackbar.make(coordinatorLayout, R.string.error_qr_code_scanner, Snackbar.LENGTH_LONG, 5).show();
                    }
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                    // Stops the preview when the surface goes away; surfaceCreated starts it again
                    // when the surface returns.
                    if (cameraSource != null) {
                        cameraSource.stop();
                    }
                }
            });

            barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {

                @Override
                public void release() {

                }

                @Override
                public void receiveDetections(Detector.Detections<Barcode> detections) {

                    // This runs on the detector's worker thread, which is why the result is posted
                    // with runOnUiThread. Only the first barcode in a frame is used.
                    SparseArray<Barcode> barcodes = detections.getDetectedItems();

                    if (barcodes.size() > 0) {
                        String qrCode = barcodes.valueAt(0).rawValue;

                        getActivity().runOnUiThread(() -> finishActivityWithResult(qrCode));
                    }
                }
            });

        } catch (Exception e) {
            // Any failure during setup shows the same scanner error snackbar and leaves the
            // fragment open.
            e.printStackTrace();
            CustomSnackbar.make(coordinatorLayout, R.string.error_qr_code_scanner, Snackbar.LENGTH_LONG, 5).show();
        }
    }

    private void showCameraPermissionSnackbar() {
        int cameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            // The indefinite snackbar stays on screen until the user acts on it; its action
            // launches the permission request handled by activityResultLauncher.
            CustomSnackbar.make(coordinatorLayout, R.string.error_no_camera_permission, Snackbar.LENGTH_INDEFINITE, 5)
                .setAction(R.string.button_grant_permission, view -> activityResultLauncher
                    .launch(Manifest.permission.CAMERA)).show();
        } else {
            setUpQRCodeScanner();
        }
    }
}
