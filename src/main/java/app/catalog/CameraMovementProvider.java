/*
 * Builds the catalog of camera movements as a list of nine groups, each pairing a fixed English
 * title with one or two selectable options. Every option carries a lowercase group key, an option
 * key, a label fetched through ResourceUtils.getString, and a VideoBean holding three media URLs:
 * an mp4 clip and two webp images. Nothing is cached, so each call to the single method constructs
 * new objects and repeats every label lookup. Every group and option key pair used by the Shot
 * entries in TemplateProvider also appears here.
 */
package app.catalog;

import androidx.annotation.NonNull;

import app.sequence.Service;

import app.settings.provider.CameraMovementSource;

import app.braritor.FreeSelection;
import app.braritor.MotionItem;
import app.braritor.VideoBean;

import kotlin.collections.CollectionsKt;

import com.pelneren.moss.common.util.ResourceUtils;

import java.util.List;

import resources.R;

/**
 * The annotation names CameraMovementSource, the same interface the class implements. The class is
 * final and has no fields, so every instance behaves alike and keeps nothing between calls. Any
 * instance returns the same catalog as long as the string resources stay unchanged.
 */
@Service(CameraMovementSource.class)
public final class CameraMovementProvider implements CameraMovementSource {

    /**
     * Returns nine MotionItem groups in this order: Truck, Pan, Push, Pedestal, Tilt and Zoom with
     * two options each, then Shake, Tracking shot and Static shot with one each. That gives
     * fifteen options in total (6 × 2 + 3 × 1 = 15). Both the outer list and each inner option
     * list keep the order written here.
     */
    @Override
    @NonNull
    public List<MotionItem> getCameraMovements() {
        // Kotlin's listOf wraps its arguments in a read-only list, and calling add or remove on
        // any of these lists from Java throws UnsupportedOperationException, so a caller that
        // wants to filter or reorder should copy first. The group title passed to MotionItem is a
        // literal and is never localized, whereas each FreeSelection label is looked up when this
        // method runs. In two-option groups the option key is the group key plus a direction, as
        // truck plus left gives truckleft. The single-option groups repeat one key twice, as in
        // shake/shake, follow/follow and static/static.
        return CollectionsKt.listOf(
                new MotionItem("Truck", CollectionsKt.listOf(
                        new FreeSelection("truck", "truckleft", ResourceUtils.getString(R.string.camera_truck_left),
                                new VideoBean(
                                        "https://cdn.appmedia.example/site-assets/public_assets/truckleft_360w_optimized_2.mp4",
                                        "https://cdn.appmedia.example/site-assets/public_assets/truckleft_360w_optimized_2_frame.webp",
                                        "https://cdn.appmedia.example/site-assets/public_assets/truckleft_360w_optimized_2_20250310_211811.webp")
                        ),
                        new FreeSelection("truck", "truckright", ResourceUtils.getString(R.string.camera_truck_right),
                                new VideoBean(
                                        "https://cdn.appmedia.example/site-assets/public_assets/truckright_360w_optimized_2.mp4",
                                        "https://cdn.appmedia.example/site-assets/public_assets/truckright_360w_optimized_2_frame.webp",
                                        "https://cdn.appmedia.example/site-assets/public_assets/truckright_360w_optimized_2_20250310_211814.webp"))
                )),
                new MotionItem("Pan", CollectionsKt.listOf(
                        new FreeSelection("pan", "panleft", ResourceUtils.getString(R.string.camera_pan_left),
                                new VideoBean(
                                        "https://cdn.appmedia.example/site-assets/public_assets/panleft_360w_optimized_2.mp4",
                                        "https://cdn.appmedia.example/site-assets/public_assets/panleft_360w_optimized_2_frame.webp",
                                        "https://cdn.appmedia.example/site-assets/public_assets/panleft_360w_optimized_2_20250310_211818.webp")
                        ),
                        new FreeSelection("pan", "panright", ResourceUtils.getString(R.string.camera_pan_right),
                                new VideoBean(
                                        "https://cdn.appmedia.example/site-assets/public_assets/panright_360w_optimized_2.mp4",
                                        "https://cdn.appmedia.example/site-assets/public_assets/panright_360w_optimized_2_frame.webp",
                                        "https://cdn.appmedia.example/site-assets/public_assets/panright_360w_optimized_2_20250310_211821.webp"))
                )),
                new MotionItem("Push", CollectionsKt.listOf(
                        new FreeSelection("push", "pushin", ResourceUtils.getString(R.string.camera_push_in),
                                new VideoBean(
                                        "https://cdn.appmedia.example/site-assets/public_assets/pushin_360w_optimized_2.mp4",
                                        "https://cdn.appmedia.example/site-assets/public_assets/pushin_360w_optimized_2_frame.webp",
                                        "https://cdn.appmedia.example/site-assets/public_assets/pushin_360w_optimized_2_20250310_211825.webp")
                        ),
                        new FreeSelection("push", "pushout", ResourceUtils.getString(R.string.camera_push_out),
                                new VideoBean(
                                        "https://cdn.appmedia.example/site-assets/public_assets/pullout_360w_optimized_2.mp4",
                                        "https://cdn.appmedia.example/site-assets/public_assets/pullout_360w_optimized_2_frame.webp",
                                        "https://cdn.appmedia.example/site-assets/public_assets/pullout_360w_optimized_2_20250310_211828.webp"))
                )),
                new MotionItem("Pedestal", CollectionsKt.listOf(
                        new FreeSelection("pedestal", "pedestalup", ResourceUtils.getString(R.string.camera_pedestal_up),
                                new VideoBean(
                                        "https://cdn.appmedia.example/site-assets/public_assets/pedestalup_360w_optimized_2.mp4",
                                        "https://cdn.appmedia.example/site-assets/public_assets/pedestalup_360w_optimized_2_frame.webp",
                                        "https://cdn.appmedia.example/site-assets/public_assets/pedestalup_360w_optimized_2_20250310_211832.webp")
                        ),
                        new FreeSelection("pedestal", "pedestaldown", ResourceUtils.getString(R.string.camera_pedestal_down),
                                new VideoBean(
                                        "https://cdn.appmedia.example/site-assets/public_assets/pedestaldown_360w_optimized_2.mp4",
                                        "https://cdn.appmedia.example/site-assets/public_assets/pedestaldown_360w_optimized_2_frame.webp",
                                        "https://cdn.appmedia.example/site-assets/public_assets/pedestaldown_360w_optimized_2_20250310_211836.webp"))
                )),
                new MotionItem("Tilt", CollectionsKt.listOf(
                        new FreeSelection("tilt", "tiltup", ResourceUtils.getString(R.string.camera_tilt_up),
                                new VideoBean(
                                        "https://cdn.appmedia.example/site-assets/public_assets/tiltup_360w_optimized_2.mp4",
                                        "https://cdn.appmedia.example/site-assets/public_assets/tiltup_360w_optimized_2_frame.webp",
                                        "https://cdn.appmedia.example/site-assets/public_assets/tiltup_360w_optimized_2_20250310_211840.webp")
                        ),
                        new FreeSelection("tilt", "tiltdown", ResourceUtils.getString(R.string.camera_tilt_down),
                                new VideoBean(
                                        "https://cdn.appmedia.example/site-assets/public_assets/tiltdown_360w_optimized_2.mp4",
                                        "https://cdn.appmedia.example/site-assets/public_assets/tiltdown_360w_optimized_2_frame.webp",
                                        "https://cdn.appmedia.example/site-assets/public_assets/tiltdown_360w_optimized_2_20250310_211846.webp"))
                )),
                new MotionItem("Zoom", CollectionsKt.listOf(
                        new FreeSelection("zoom", "zoomin", ResourceUtils.getString(R.string.camera_zoom_in),
                                new VideoBean(
                                        "https://cdn.appmedia.example/site-assets/public_assets/zoomin_360w_optimized_2.mp4",
                                        "https://cdn.appmedia.example/site-assets/public_assets/zoomin_360w_optimized_2_frame.webp",
                                        "https://cdn.appmedia.example/site-assets/public_assets/zoomin_360w_optimized_2_20250310_211850.webp")
                        ),
                        new FreeSelection("zoom", "zoomout", ResourceUtils.getString(R.string.camera_zoom_out),
                                new VideoBean(
                                        "https://cdn.appmedia.example/site-assets/public_assets/zoomout_360w_optimized_2.mp4",
                                        "https://cdn.appmedia.example/site-assets/public_assets/zoomout_360w_optimized_2_frame.webp",
                                        "https://cdn.appmedia.example/site-assets/public_assets/zoomout_360w_optimized_2_20250310_211855.webp"))
                )),
                new MotionItem("Shake", CollectionsKt.listOf(
                        new FreeSelection("shake", "shake", ResourceUtils.getString(R.string.camera_shake),
                                new VideoBean(
                                        "https://cdn.appmedia.example/site-assets/public_assets/shake_360w_optimized_2.mp4",
                                        "https://cdn.appmedia.example/site-assets/public_assets/shake_360w_optimized_2_frame.webp",
                                        "https://cdn.appmedia.example/site-assets/public_assets/shake_360w_optimized_2_20250310_211900.webp"))
                )),
                new MotionItem("Tracking shot", CollectionsKt.listOf(
                        new FreeSelection("follow", "follow", ResourceUtils.getString(R.string.camera_tracking_shot),
                                new VideoBean(
                                        "https://cdn.appmedia.example/site-assets/public_assets/trackingshot_360w_optimized_2.mp4",
                                        "https://cdn.appmedia.example/site-assets/public_assets/trackingshot_360w_optimized_2_frame.webp",
                                        "https://cdn.appmedia.example/site-assets/public_assets/trackingshot_360w_optimized_2_20250310_211905.webp"))
                )),
                new MotionItem("Static shot", CollectionsKt.listOf(
                        new FreeSelection("static", "static", ResourceUtils.getString(R.string.camera_static_shot),
                                new VideoBean(
                                        "https://cdn.appmedia.example/site-assets/public_assets/staticshot_360w_optimized_2.mp4",
                                        "https://cdn.appmedia.example/site-assets/public_assets/staticshot_360w_optimized_2_frame.webp",
                                        "https://cdn.appmedia.example/site-assets/public_assets/staticshot_360w_optimized_2_20250310_211910.webp"))
                ))
        );
    }
}
