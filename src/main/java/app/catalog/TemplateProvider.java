/*
 * Builds the list of eleven motion templates. Each template is a MotionEvent2 made from a
 * lowercase key, a title fetched through ResourceUtils.getString, a VideoBean with an mp4 preview
 * and a webp cover image, and an ordered list of Shot entries. Each Shot names a camera movement
 * by the same group key, option key and label triple used by the options in
 * CameraMovementProvider, so a template is a short sequence of catalog movements. The first four
 * templates list three shots each and the remaining seven list two. The class keeps no state and
 * rebuilds every object and label on each call.
 */
package app.catalog;

import androidx.annotation.NonNull;

import app.sequence.Service;

import app.settings.provider.TemplateSource;

import app.braritor.MotionEvent2;
import app.braritor.Shot;
import app.braritor.VideoBean;

import kotlin.collections.CollectionsKt;

import com.pelneren.moss.common.util.ResourceUtils;

import java.util.List;

import resources.R;

/**
 * Registered under TemplateSource, the interface it implements. With no fields, any instance
 * returns the same templates as long as the string resources stay unchanged.
 */
@Service(TemplateSource.class)
public final class TemplateProvider implements TemplateSource {

    /**
     * Templates come back in the order written, and each template's shots keep their written
     * order. Mirrored templates differ only in direction. For example, leftcircling uses
     * truck/truckleft, pan/panright and follow/follow, while rightcircling uses truckright and
     * panleft with the same follow shot. Likewise, leftwalking and rightwalking differ only in
     * truckleft versus truckright. Four shot labels are plain English literals rather than
     * resource lookups: Pedestal down and Tilt up in downwardtilt, and Zoom in in both stageleft
     * and stageright. Those four labels stay fixed whatever the resources hold.
     */
    @Override
    @NonNull
    public List<MotionEvent2> getTemplates() {
        // Each VideoBean leaves its third value at the default (mask 4).
        return CollectionsKt.listOf(
                new MotionEvent2(
                        "debut",
                        ResourceUtils.getString(R.string.template_debut),
                        new VideoBean(
                                "https://cdn.appmedia.example/site-assets/public_assets/compressed_debut.mp4",
                                "https://cdn.appmedia.example/site-assets/public_assets/debut_frame.webp",
                                null
                        ),
                        CollectionsKt.listOf(
                                new Shot("truck", "truckleft", ResourceUtils.getString(R.string.camera_truck_left)),
                                new Shot("push", "pushin", ResourceUtils.getString(R.string.camera_push_in)),
                                new Shot("pan", "panright", ResourceUtils.getString(R.string.camera_pan_right))
                        )
                ),
                new MotionEvent2(
                        "freedom",
                        ResourceUtils.getString(R.string.template_freedom),
                        new VideoBean(
                                "https://cdn.appmedia.example/site-assets/public_assets/compressed_freedom.mp4",
                                "https://cdn.appmedia.example/site-assets/public_assets/freedom_frame.webp",
                                null
                        ),
                        CollectionsKt.listOf(
                                new Shot("push", "pushout", ResourceUtils.getString(R.string.camera_push_out)),
                                new Shot("pedestal", "pedestalup", ResourceUtils.getString(R.string.camera_pedestal_up)),
                                new Shot("tilt", "tiltdown", ResourceUtils.getString(R.string.camera_tilt_down))
                        )
                ),
                new MotionEvent2(
                        "leftcircling",
                        ResourceUtils.getString(R.string.template_left_circling),
                        new VideoBean(
                                "https://cdn.appmedia.example/site-assets/public_assets/leftcircling_360w_optimized_2.mp4",
                                "https://cdn.appmedia.example/site-assets/public_assets/leftcircling_cover_360w_2.webp",
                                null
                        ),
                        CollectionsKt.listOf(
                                new Shot("truck", "truckleft", ResourceUtils.getString(R.string.camera_truck_left)),
                                new Shot("pan", "panright", ResourceUtils.getString(R.string.camera_pan_right)),
                                new Shot("follow", "follow", ResourceUtils.getString(R.string.camera_tracking_shot))
                        )
                ),
                new MotionEvent2(
                        "rightcircling",
                        ResourceUtils.getString(R.string.template_right_circling),
                        new VideoBean(
                                "https://cdn.appmedia.example/site-assets/public_assets/rightcircling_360w_optimized_2.mp4",
                                "https://cdn.appmedia.example/site-assets/public_assets/rightcircling_cover_360w_2.webp",
                                null
                        ),
                        CollectionsKt.listOf(
                                new Shot("truck", "truckright", ResourceUtils.getString(R.string.camera_truck_right)),
                                new Shot("pan", "panleft", ResourceUtils.getString(R.string.camera_pan_left)),
                                new Shot("follow", "follow", ResourceUtils.getString(R.string.camera_tracking_shot))
                        )
                ),
                new MotionEvent2(
                        "upwardtilt",
                        ResourceUtils.getString(R.string.template_upward_tilt),
                        new VideoBean(
                                "https://cdn.appmedia.example/site-assets/public_assets/upwardtilt_360w_optimized_2.mp4",
                                "https://cdn.appmedia.example/site-assets/public_assets/upwardtilt_cover_360w_2.webp",
                                null
                        ),
                        CollectionsKt.listOf(
                                new Shot("push", "pushin", ResourceUtils.getString(R.string.camera_push_in)),
                                new Shot("pedestal", "pedestalup", ResourceUtils.getString(R.string.camera_pedestal_up))
                        )
                ),
                new MotionEvent2(
                        "leftwalking",
                        ResourceUtils.getString(R.string.template_left_walking),
                        new VideoBean(
                                "https://cdn.appmedia.example/site-assets/public_assets/leftwalking_360w_optimized_2.mp4",
                                "https://cdn.appmedia.example/site-assets/public_assets/leftwalking_cover_360w_2.webp",
                                null
                        ),
                        CollectionsKt.listOf(
                                new Shot("truck", "truckleft", ResourceUtils.getString(R.string.camera_truck_left)),
                                new Shot("follow", "follow", ResourceUtils.getString(R.string.camera_tracking_shot))
                        )
                ),
                new MotionEvent2(
                        "rightwalking",
                        ResourceUtils.getString(R.string.template_right_walking),
                        new VideoBean(
                                "https://cdn.appmedia.example/site-assets/public_assets/rightwalking_360w_optimized_2.mp4",
                                "https://cdn.appmedia.example/site-assets/public_assets/rightwalking_cover_360w_2.webp",
                                null
                        ),
                        CollectionsKt.listOf(
                                new Shot("truck", "truckright", ResourceUtils.getString(R.string.camera_truck_right)),
                                new Shot("follow", "follow", ResourceUtils.getString(R.string.camera_tracking_shot))
                        )
                ),
                new MotionEvent2(
                        "downwardtilt",
                        ResourceUtils.getString(R.string.template_downward_tilt),
                        new VideoBean(
                                "https://cdn.appmedia.example/site-assets/public_assets/downwardtilt_360w_optimized_2.mp4",
                                "https://cdn.appmedia.example/site-assets/public_assets/downwardtilt_cover_360w_2.webp",
                                null
                        ),
                        CollectionsKt.listOf(
                                new Shot("pedestal", "pedestaldown", "Pedestal down"),
                                new Shot("tilt", "tiltup", "Tilt up")
                        )
                ),
                new MotionEvent2(
                        "stageleft",
                        ResourceUtils.getString(R.string.template_stage_left),
                        new VideoBean(
                                "https://cdn.appmedia.example/site-assets/public_assets/stageleft_360w_optimized_2.mp4",
                                "https://cdn.appmedia.example/site-assets/public_assets/stageleft_cover_360w_2.webp",
                                null
                        ),
                        CollectionsKt.listOf(
                                new Shot("pan", "panleft", ResourceUtils.getString(R.string.camera_pan_left)),
                                new Shot("zoom", "zoomin", "Zoom in")
                        )
                ),
                new MotionEvent2(
                        "stageright",
                        ResourceUtils.getString(R.string.template_stage_right),
                        new VideoBean(
                                "https://cdn.appmedia.example/site-assets/public_assets/stageright_360w_optimized_2.mp4",
                                "https://cdn.appmedia.example/site-assets/public_assets/stageright_cover_360w_2.webp",
                                null
                        ),
                        CollectionsKt.listOf(
                                new Shot("pan", "panright", ResourceUtils.getString(R.string.camera_pan_right)),
                                new Shot("zoom", "zoomin", "Zoom in")
                        )
                ),
                new MotionEvent2(
                        "scenicshot",
                        ResourceUtils.getString(R.string.template_scenic_shot),
                        new VideoBean(
                                "https://cdn.appmedia.example/site-assets/public_assets/scenicshot_360w_optimized_2.mp4",
                                "https://cdn.appmedia.example/site-assets/public_assets/scenicshot_cover_360w_2.webp",
                                null
                        ),
                        CollectionsKt.listOf(
                                new Shot("truck", "truckleft", ResourceUtils.getString(R.string.camera_truck_left)),
                                new Shot("pedestal", "pedestalup", ResourceUtils.getString(R.string.camera_pedestal_up))
                        )
                )
        );
    }
}
