package zennotec.utilitylib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker strip: with a brightness view set it is a hue spectrum, otherwise a black-to-colour
 * brightness strip.
 */
public class GradientView extends View {

    /** Told when the user picks a colour on the view; setColor does not notify. */
    public interface OnColorChangedListener {
        void onColorChanged(GradientView view, int color);
    }

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    private final Paint paint = new Paint();
    private final Paint marker = new Paint();
    private GradientView brightnessView;
    private OnColorChangedListener listener;
    private int baseColor = Color.WHITE;
    private float hue;
    private float brightness = 1f;

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker.setColor(Color.WHITE);
        marker.setStrokeWidth(4f);
    }

    public void setBrightnessGradientView(GradientView brightnessView) {
        this.brightnessView = brightnessView;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** Shows the colour (and passes it on to the brightness view) without notifying listeners. */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        brightness = hsv[2];
        hsv[2] = 1f;
        baseColor = Color.HSVToColor(hsv);
        invalidate();
        if (brightnessView != null) {
            brightnessView.setColor(color);
        }
    }

    /** Picks baseColor scaled to the current brightness, notifies, and passes it on. */
    private void pick(int base) {
        baseColor = base;
        float[] hsv = new float[3];
        Color.colorToHSV(base, hsv);
        hsv[2] *= brightness;
        int color = Color.HSVToColor(hsv);
        invalidate();
        if (listener != null) {
            listener.onColorChanged(this, color);
        }
        if (brightnessView != null) {
            brightnessView.pick(color);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        boolean isHue = brightnessView != null;
        paint.setShader(isHue ? new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP)
                : new LinearGradient(0, 0, w, 0, Color.BLACK, baseColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, getHeight(), paint);
        float x = (isHue ? hue / 360f : brightness) * w;
        canvas.drawLine(x, 0, x, getHeight(), marker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && getWidth() > 0) {
            getParent().requestDisallowInterceptTouchEvent(true);
            float fraction = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            if (brightnessView != null) {
                hue = fraction * 360f;
                // A new hue is handed down at full brightness, so picking on black still shows it.
                brightness = 1f;
                brightnessView.brightness = 1f;
                pick(Color.HSVToColor(new float[] {hue, 1f, 1f}));
            } else {
                brightness = fraction;
                pick(baseColor);
            }
        }
        return true;
    }
}
