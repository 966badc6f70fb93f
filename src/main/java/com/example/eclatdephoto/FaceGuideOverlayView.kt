/*
 * Draws the face-positioning guide: a vignette, dashed alignment lines, corner brackets and a
 * stroked face outline chosen by the current FaceAngle. Outline paths are built once in normalized
 * face units. onSizeChanged derives unit, centerX and faceTop, and a matrix uses these to map face
 * units to pixels at draw time. setAngle either swaps the outline at once or runs a ValueAnimator
 * whose progress cross-fades the old shape out and the new one in. Paints, the matrix and the
 * scratch path are shared across frames.
 */
package com.example.eclatdephoto

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * Overlay that draws a scale-normalized face contour guide for the current
 * capture angle, with alignment lines, corner brackets and a vignette.
 */
internal class FaceGuideOverlayView
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
        // density and lineColor must stay declared above the paints, because Kotlin runs property
        // initializers in order and strokePaint reads both of them.
        private val density = resources.displayMetrics.density
        private val lineColor = ContextCompat.getColor(context, R.color.guide_light)

        private val glowPaint = strokePaint(widthDp = 8f, alpha = 46)
        private val contourPaint = strokePaint(widthDp = 2.2f, alpha = 255)
        private val featurePaint = strokePaint(widthDp = 1.4f, alpha = 184)
        // The dash intervals are in dp scaled by density: 2dp on and 5dp off, which gives a dotted
        // hairline.
        private val hairlinePaint = strokePaint(widthDp = 1.4f, alpha = 153).apply {
            pathEffect = DashPathEffect(floatArrayOf(2f * density, 5f * density), 0f)
        }
        private val alignPaint = strokePaint(widthDp = 1f, alpha = 85).apply {
            pathEffect = DashPathEffect(floatArrayOf(10f * density, 8f * density), 0f)
        }
        private val bracketPaint = strokePaint(widthDp = 2f, alpha = 204)
        private val vignettePaint = Paint()
        // The outline paths are built once in face units and only transformed on each draw.
        private val front = frontShape()
        private val threeQuarter = threeQuarterShape()
        private val profile = profileShape()
        // Every drawShape call reuses matrix and drawn, so drawing allocates no new objects.
        private val matrix = Matrix()
        private val drawn = Path()

        private var angle = FaceAngle.FRONT
        private var previous: FaceAngle? = null
        private var progress = 1f
        // unit, centerX and faceTop stay 0 until onSizeChanged. unit is the pixel length of one
        // face unit, which is the height of the face outline.
        private var unit = 0f
        private var centerX = 0f
        private var faceTop = 0f
        private var animator: ValueAnimator? = null

        // A new call cancels any running fade. When animate is true, the angle being replaced
        // becomes the fading-out shape, even if it was itself still fading in.
        fun setAngle(angle: FaceAngle, animate: Boolean) {
            animator?.cancel()
            previous = if (animate) this.angle else null
            this.angle = angle

            if (!animate) {
                progress = 1f
                invalidate()
                return
            }

            // Each frame stores the new progress and redraws. onDraw uses progress as the new
            // shape's alpha and 1 - progress as the old shape's alpha.
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 380L
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    progress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }

        // Ends the transition at its last frame so it does not keep invalidating a detached view
        // and no half-faded shape is left for a later reattach.
        override fun onDetachedFromWindow() {
            animator?.end()
            super.onDetachedFromWindow()
        }

        // For a 1080 × 1920 view: unit = min(960, 1296) = 960, centerX = 540 and faceTop = 940.8 -
        // 480 = 460.8. The face then spans y 460.8 to 1420.8, with its middle at 49% of the
        // height.
        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            val height = h.toFloat()
            val width = w.toFloat()
            unit = min(height * 0.5f, width * 1.2f)
            centerX = width / 2f
            faceTop = height * 0.49f - unit / 2f

            val eyeY = faceTop + unit / 2f
            // The radius reaches the view corner farthest from the gradient center, so the darkest
            // stop lands on that corner. In the example the radius is hypot(540, 979.2) ≈ 1118.
            val farthestX = max(centerX, width - centerX).toDouble()
            val farthestY = max(eyeY, height - eyeY).toDouble()
            val radius = hypot(farthestX, farthestY).toFloat()
            val clearRadius = unit * 0.62f
            // The clear area spans 0.62 units, which is 595.2 / 1118 ≈ 0.53 of the radius in the
            // example. The cap of 0.9 keeps the later stops in increasing order.
            val clearStop = (clearRadius / radius).coerceIn(0f, 0.9f)

            // The gradient is transparent out to clearStop and light 35% of the way from there to
            // the edge (≈ 0.70 in the example). It is darkest at the radius, and CLAMP keeps that
            // colour beyond it.
            vignettePaint.shader = RadialGradient(
                centerX,
                eyeY,
                radius,
                intArrayOf(
                    0x00000000,
                    0x00000000,
                    0x33000000,
                    0xA6000000.toInt(),
                ),
                floatArrayOf(
                    0f,
                    clearStop,
                    clearStop + (1f - clearStop) * 0.35f,
                    1f,
                ),
                Shader.TileMode.CLAMP,
            )
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawPaint(vignettePaint)
            drawAlignment(canvas)

            val fromAngle = previous
            // The outgoing shape is drawn only while the fade runs. previous stays set afterwards
            // but is skipped once progress reaches 1.
            if (fromAngle != null && progress < 1f) {
                drawShape(canvas, fromAngle, alpha = 1f - progress)
            }
            drawShape(canvas, angle, alpha = if (fromAngle == null) 1f else progress)
        }

        private fun drawAlignment(canvas: Canvas) {
            // This line matches EYE_LEVEL, which the eye shapes also use. With the example
            // geometry it sits at y 460.8 + 403.2 = 864.
            val eyeY = faceTop + unit * EYE_LEVEL
            canvas.drawLine(0f, eyeY, width.toFloat(), eyeY, alignPaint)
            canvas.drawLine(
                centerX,
                faceTop - unit * 0.1f,
                centerX,
                faceTop + unit * 1.1f,
                alignPaint,
            )

            // The bracket frame reaches half a unit to each side, but it is kept at least 16dp
            // inside the view's left and right edges.
            val frameHalfWidth = min(unit * 0.5f, centerX - density * 16f)
            val frameTop = faceTop - unit * 0.06f
            val frameBottom = faceTop + unit * 1.06f
            val corner = unit * 0.07f

            // Corner brackets point inward toward the vertical center line.
            for (side in floatArrayOf(-1f, 1f)) {
                val x = centerX + frameHalfWidth * side
                canvas.drawLine(x, frameTop, x, frameTop + corner, bracketPaint)
                canvas.drawLine(x, frameTop, x - corner * side, frameTop, bracketPaint)
                canvas.drawLine(x, frameBottom, x, frameBottom - corner, bracketPaint)
                canvas.drawLine(x, frameBottom, x - corner * side, frameBottom, bracketPaint)
            }
        }

        private fun drawShape(canvas: Canvas, shapeAngle: FaceAngle, alpha: Float) {
            // Only the magnitude of the yaw picks the shape, by exact match: 0 gives front, 45
            // gives three-quarter and any other value gives profile.
            val shape = when (abs(shapeAngle.yawDegrees)) {
                0f -> front
                45f -> threeQuarter
                else -> profile
            }
            // The shapes are drawn facing negative yaw. A positive yaw flips x, so the RIGHT
            // angles reuse the LEFT outlines mirrored.
            val horizontalScale = if (shapeAngle.yawDegrees > 0f) -1f else 1f

            // Scale goes first, then translate, so face-unit x=0 lands on centerX and y=0 on
            // faceTop.
            matrix.setScale(horizontalScale * unit, unit)
            // For example, the front chin point (0, 1) maps to (540, 1420.8) in the example
            // geometry.
            matrix.postTranslate(centerX, faceTop)

            // Each transform replaces what drawn held before, so one scratch path serves all three
            // layers in turn.
            shape.contour.transform(matrix, drawn)
            drawWithAlpha(canvas, drawn, glowPaint, alpha)
            drawWithAlpha(canvas, drawn, contourPaint, alpha)

            shape.hairline.transform(matrix, drawn)
            drawWithAlpha(canvas, drawn, hairlinePaint, alpha)

            shape.features.transform(matrix, drawn)
            drawWithAlpha(canvas, drawn, featurePaint, alpha)
        }

        // Scales the paint's own alpha and then restores it, so the shared paints do not lose
        // opacity frame after frame. For example, contourPaint at 255 drawn with 0.4 uses 102.
        private fun drawWithAlpha(canvas: Canvas, path: Path, paint: Paint, alpha: Float) {
            val originalAlpha = paint.alpha
            paint.alpha = (originalAlpha * alpha).toInt()
            canvas.drawPath(path, paint)
            paint.alpha = originalAlpha
        }

        private fun strokePaint(widthDp: Float, alpha: Int): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = widthDp * density
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = lineColor
            this.alpha = alpha
        }

        private class Shape(val contour: Path, val hairline: Path, val features: Path)

        private companion object {
            /**
             * The eye line in face units, shared by eye() and the horizontal alignment line.
             */
            const val EYE_LEVEL = 0.42f

            /** Face units centered on x=0 with +y pointing down; the eye line is at y=EYE_LEVEL. */
            fun frontShape(): Shape {
                // The contour is open. It runs from (-0.345, 0.14) down through the chin at (0, 1)
                // and back up to (0.345, 0.14), and the hairline joins the same two ends over the
                // top.
                val contour = Path().apply {
                    moveTo(-0.345f, 0.14f)
                    cubicTo(-0.375f, 0.34f, -0.370f, 0.56f, -0.325f, 0.72f)
                    cubicTo(-0.280f, 0.87f, -0.160f, 0.985f, 0f, 1f)
                    cubicTo(0.160f, 0.985f, 0.280f, 0.87f, 0.325f, 0.72f)
                    cubicTo(0.370f, 0.56f, 0.375f, 0.34f, 0.345f, 0.14f)
                }
                val hairline = Path().apply {
                    moveTo(-0.345f, 0.14f)
                    cubicTo(-0.310f, -0.030f, 0.310f, -0.030f, 0.345f, 0.14f)
                }
                val features = Path().apply {
                    // Each side is mirrored by side and gets three strokes: a curve just outside
                    // the contour between y 0.40 and 0.63, an arc at y ≈ 0.35 above the eye line,
                    // and an eye centred 0.15 from the middle.
                    for (side in floatArrayOf(-1f, 1f)) {
                        moveTo(0.360f * side, 0.400f)
                        cubicTo(0.430f * side, 0.360f, 0.445f * side, 0.560f, 0.350f * side, 0.630f)
                        moveTo(0.070f * side, 0.350f)
                        quadTo(0.150f * side, 0.315f, 0.240f * side, 0.345f)
                        eye(0.150f * side, 0.075f)
                    }
                    moveTo(-0.060f, 0.630f)
                    cubicTo(-0.070f, 0.665f, -0.030f, 0.670f, 0f, 0.660f)
                    cubicTo(0.030f, 0.670f, 0.070f, 0.665f, 0.060f, 0.630f)
                    moveTo(-0.110f, 0.775f)
                    cubicTo(-0.050f, 0.760f, 0.050f, 0.760f, 0.110f, 0.775f)
                    moveTo(-0.070f, 0.795f)
                    quadTo(0f, 0.825f, 0.070f, 0.795f)
                }
                return Shape(contour, hairline, features)
            }

            fun threeQuarterShape(): Shape {
                // The contour starts at the top of the wider x ≈ 0.3 side, reaches its lowest
                // point near (-0.04, 0.995) and climbs the indented negative-x side. The hairline
                // joins its two ends.
                val contour = Path().apply {
                    moveTo(0.300f, 0.100f)
                    cubicTo(0.360f, 0.300f, 0.370f, 0.520f, 0.330f, 0.700f)
                    cubicTo(0.290f, 0.850f, 0.150f, 0.970f, -0.040f, 0.995f)
                    cubicTo(-0.140f, 0.990f, -0.200f, 0.930f, -0.215f, 0.840f)
                    cubicTo(-0.250f, 0.740f, -0.300f, 0.620f, -0.285f, 0.500f)
                    cubicTo(-0.275f, 0.450f, -0.240f, 0.420f, -0.250f, 0.360f)
                    cubicTo(-0.260f, 0.280f, -0.270f, 0.200f, -0.240f, 0.100f)
                }
                val hairline = Path().apply {
                    moveTo(-0.240f, 0.100f)
                    cubicTo(-0.170f, -0.030f, 0.220f, -0.030f, 0.300f, 0.100f)
                }
                val features = Path().apply {
                    moveTo(0.330f, 0.400f)
                    cubicTo(0.400f, 0.370f, 0.410f, 0.580f, 0.320f, 0.640f)
                    moveTo(-0.020f, 0.350f)
                    quadTo(0.070f, 0.315f, 0.170f, 0.340f)
                    moveTo(-0.170f, 0.350f)
                    quadTo(-0.210f, 0.330f, -0.245f, 0.345f)
                    eye(0.070f, 0.070f)
                    eye(-0.195f, 0.040f)
                    moveTo(-0.120f, 0.400f)
                    cubicTo(-0.160f, 0.480f, -0.230f, 0.560f, -0.265f, 0.625f)
                    cubicTo(-0.250f, 0.660f, -0.200f, 0.675f, -0.150f, 0.665f)
                    moveTo(-0.110f, 0.630f)
                    quadTo(-0.080f, 0.660f, -0.115f, 0.675f)
                    moveTo(-0.200f, 0.775f)
                    cubicTo(-0.140f, 0.765f, -0.040f, 0.765f, 0.030f, 0.780f)
                }
                return Shape(contour, hairline, features)
            }

            fun profileShape(): Shape {
                // The contour runs from (-0.140, 0.020) down the detailed negative-x edge to y
                // 1.0, then back up to (0.220, 0.680). Between that point and the hairline's end
                // at (0.210, 0.140), the outline stays open.
                val contour = Path().apply {
                    moveTo(-0.140f, 0.020f)
                    cubicTo(-0.180f, 0.120f, -0.210f, 0.240f, -0.205f, 0.330f)
                    cubicTo(-0.200f, 0.370f, -0.180f, 0.400f, -0.185f, 0.420f)
                    cubicTo(-0.220f, 0.500f, -0.280f, 0.570f, -0.315f, 0.620f)
                    cubicTo(-0.325f, 0.645f, -0.290f, 0.665f, -0.235f, 0.665f)
                    cubicTo(-0.235f, 0.700f, -0.260f, 0.720f, -0.255f, 0.745f)
                    cubicTo(-0.240f, 0.765f, -0.225f, 0.770f, -0.235f, 0.785f)
                    cubicTo(-0.255f, 0.800f, -0.250f, 0.830f, -0.215f, 0.855f)
                    cubicTo(-0.190f, 0.875f, -0.195f, 0.900f, -0.215f, 0.940f)
                    cubicTo(-0.225f, 0.980f, -0.200f, 1.000f, -0.140f, 1.000f)
                    cubicTo(-0.020f, 1.000f, 0.100f, 0.930f, 0.190f, 0.820f)
                    cubicTo(0.230f, 0.770f, 0.240f, 0.720f, 0.220f, 0.680f)
                }
                val hairline = Path().apply {
                    moveTo(-0.140f, 0.020f)
                    cubicTo(0f, -0.030f, 0.140f, 0.020f, 0.210f, 0.140f)
                }
                val features = Path().apply {
                    moveTo(0.170f, 0.400f)
                    cubicTo(0.260f, 0.330f, 0.330f, 0.400f, 0.310f, 0.520f)
                    cubicTo(0.300f, 0.620f, 0.260f, 0.700f, 0.200f, 0.680f)
                    moveTo(0.190f, 0.460f)
                    quadTo(0.245f, 0.460f, 0.230f, 0.550f)
                    moveTo(-0.190f, 0.350f)
                    quadTo(-0.120f, 0.325f, -0.050f, 0.345f)
                    moveTo(-0.165f, 0.425f)
                    quadTo(-0.130f, 0.400f, -0.090f, 0.415f)
                    // The second arc restarts at the same corner point, so the two quads form one
                    // eye-shaped pair.
                    moveTo(-0.165f, 0.425f)
                    quadTo(-0.130f, 0.445f, -0.100f, 0.435f)
                    moveTo(-0.245f, 0.640f)
                    quadTo(-0.215f, 0.615f, -0.200f, 0.650f)
                    moveTo(-0.235f, 0.785f)
                    lineTo(-0.195f, 0.785f)
                }
                return Shape(contour, hairline, features)
            }

            /**
             * Draws an almond around (cx, EYE_LEVEL) from two quads that end where they began, so
             * no close() is needed. A quad peaks at half its control offset, so half-width 0.075
             * rises about 0.021 and dips about 0.017.
             */
            fun Path.eye(cx: Float, halfWidth: Float) {
                moveTo(cx - halfWidth, EYE_LEVEL)
                quadTo(cx, EYE_LEVEL - halfWidth * 0.55f, cx + halfWidth, EYE_LEVEL)
                quadTo(cx, EYE_LEVEL + halfWidth * 0.45f, cx - halfWidth, EYE_LEVEL)
            }
        }
    }
