/*
 * Lists the five capture angles in the order CaptureSequence walks them. Each angle carries a yaw
 * that selects and mirrors the overlay's guide shape, string resources for its title, short label
 * and instruction, and a fileTag string.
 */
package com.example.eclatdephoto

import androidx.annotation.StringRes

/** Capture sequence and display strings for each registered face angle. */
internal enum class FaceAngle(
    val yawDegrees: Float,
    @StringRes val titleRes: Int,
    @StringRes val shortLabelRes: Int,
    @StringRes val instructionRes: Int,
    val fileTag: String,
) {
    /**
     * Declaration order is capture order, so reordering the entries reorders the sequence.
     */
    FRONT(
        yawDegrees = 0f,
        titleRes = R.string.angle_front,
        shortLabelRes = R.string.angle_front_short,
        instructionRes = R.string.guide_front,
        fileTag = "front",
    ),

    LEFT_45(
        yawDegrees = -45f,
        titleRes = R.string.angle_left_45,
        shortLabelRes = R.string.angle_left_45_short,
        instructionRes = R.string.guide_left_45,
        fileTag = "left45",
    ),

    LEFT_90(
        yawDegrees = -90f,
        titleRes = R.string.angle_left_90,
        shortLabelRes = R.string.angle_left_90_short,
        instructionRes = R.string.guide_left_90,
        fileTag = "left90",
    ),

    /**
     * A positive yaw makes FaceGuideOverlayView mirror the same shape that the matching LEFT angle
     * uses.
     */
    RIGHT_45(
        yawDegrees = 45f,
        titleRes = R.string.angle_right_45,
        shortLabelRes = R.string.angle_right_45_short,
        instructionRes = R.string.guide_right_45,
        fileTag = "right45",
    ),

    RIGHT_90(
        yawDegrees = 90f,
        titleRes = R.string.angle_right_90,
        shortLabelRes = R.string.angle_right_90_short,
        instructionRes = R.string.guide_right_90,
        fileTag = "right90",
    ),
}
