package com.example.eclatdephoto

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Dial that places the five face angles on an arc by their yaw, each with its short label, colored
 * as captured, current or pending.
 */
internal class YawDialView
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
        private val density = resources.displayMetrics.density
        private val capturedColor = ContextCompat.getColor(context, R.color.captured)
        private val accentColor = ContextCompat.getColor(context, R.color.accent)
        private val pendingColor = ContextCompat.getColor(context, R.color.pending)

        private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f * density
            color = pendingColor
        }
        private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            textSize = 12f * density
        }
        private val arcBounds = RectF()

        private var current: FaceAngle? = null
        private var captured: List<FaceAngle> = emptyList()

        /** Takes the sequence's current angle (null once complete) and the angles taken so far. */
        fun setState(current: FaceAngle?, captured: List<FaceAngle>) {
            this.current = current
            this.captured = captured
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            // The arc's center sits below the view, so yaw 0 is at the top and ±90 at the sides.
            val radius = min(width / 2f, height.toFloat()) - 36f * density
            val centerX = width / 2f
            val centerY = height - 8f * density
            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
            canvas.drawArc(arcBounds, 180f, 180f, false, arcPaint)

            for (angle in FaceAngle.entries) {
                val color = when (angle) {
                    current -> accentColor
                    in captured -> capturedColor
                    else -> pendingColor
                }
                // Yaw turns clockwise from the top: -90 lands on the left end, +90 on the right.
                val radians = Math.toRadians(angle.yawDegrees.toDouble())
                val x = centerX + radius * sin(radians).toFloat()
                val y = centerY - radius * cos(radians).toFloat()
                dotPaint.color = color
                canvas.drawCircle(x, y, (if (angle == current) 7f else 5f) * density, dotPaint)
                labelPaint.color = color
                canvas.drawText(context.getString(angle.shortLabelRes), x, y - 12f * density, labelPaint)
            }
        }
    }
