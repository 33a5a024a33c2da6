/*
 * Draws a random code of letters and digits as a verification image, with tilted colored
 * characters, 150 colored dots and two colored curves. A new code is made at construction and on
 * each touch down, and both also set a flag; the next onDraw then re-randomizes the dots, curves
 * and character styles from the current size and keeps them, so later redraws look the same until
 * the next touch. The preferred size comes from the text width of the first code, and
 * getCodeString returns the code currently shown.
 */
package com.evvavio.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.evvavio.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ValidationCode extends View {
    private String code;
    private int mHeight;
    private int mWidth;
    private Paint textPaint;
    private Paint dotPaint;
    private Paint linePaint;
    private ArrayList<PointF> noisePoints=new ArrayList<>();//噪点
    private Random random=new Random();
    private ArrayList<Path> curvePaths = new ArrayList<>();
    private float textWidth;
    private float textSize;
    private int codeLength;
    /**
     * Set by init and by touch down; onDraw rebuilds all random decoration while it is true, then
     * clears it.
     */
    private boolean needsRegenerate=false;
    private List<CharSlot> charSlots = new ArrayList<>();
    private List<DotPoint> dotList=new ArrayList<>();
    private List<LinePath> lineList=new ArrayList<>();


    public ValidationCode(Context context) {
        this(context,null);
    }

    public ValidationCode(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ValidationCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
        init();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Index 0 gives the code length, 4 if unset; index 1 gives the text size, falling back to
        // 20sp converted to whole pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndentifyingCode);
        codeLength = a.getInteger(0,4);
        textSize =a.getDimension(1,a.getDimensionPixelSize(1,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                        getResources().getDisplayMetrics())));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec),measureHeight(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mHeight = getHeight();
        mWidth = getWidth();
        // Uses the string's own length, shadowing the field; spaceLength is the mean character
        // width of the first code's text.
        int codeLength = code.length();
        float spaceLength = textWidth /codeLength;
        if (needsRegenerate) {
            //生成噪点
            noisePoints.clear();
            for (int i = 0; i < 150; i++) {
                PointF pointF = new PointF(random.nextInt(mWidth)+10, random.nextInt(mHeight)+10);
                noisePoints.add(pointF);
            }
            //生成干扰线
            curvePaths.clear();
            for (int i = 0; i < 2; i++) {
                Path path=new Path();
                // Each curve starts near the top-left third and ends in the bottom-right half; for
                // a 300 by 120 view, x1 is 10..109 and x3 is 140..289. nextInt needs a positive
                // bound, so the view must be at least 3 pixels each way when drawn.
                int w1=random.nextInt(mWidth/3)+10;
                int w2=random.nextInt(mHeight/3)+10;
                int w3=random.nextInt(mWidth/2)+mWidth/2-10;
                int w4=random.nextInt(mHeight/2)+mHeight/2-10;
                path.moveTo(w1,w2);
                path.quadTo(Math.abs(w3-w1)/2,Math.abs(w4-w2)/2,w3,w4);
                curvePaths.add(path);
            }
            //生成字符
            charSlots.clear();
            for (int i = 1; i <= codeLength; i++) {
                CharSlot charSlot = new CharSlot();
                // Tilt is 0 to 14 degrees with a random sign, giving -14..14.
                int rot = random.nextInt(15);
                boolean jud = random.nextInt(2) == 1;
                if (!jud)
                    rot = -rot;
                charSlot.rotation = rot;
                // Each channel falls in 20..219, keeping colors away from pure black and white.
                charSlot.colorR = random.nextInt(200)+20;
                charSlot.colorG = random.nextInt(200)+20;
                charSlot.colorB = random.nextInt(200)+20;
                charSlots.add(charSlot);
            }
            dotList.clear();
            for (PointF pointF : noisePoints) {
                DotPoint dotPoint=new DotPoint();
                dotPoint.colorR=random.nextInt(200)+20;
                dotPoint.colorB=random.nextInt(200)+20;
                dotPoint.colorG=random.nextInt(200)+20;
                dotPoint.position=pointF;
                dotList.add(dotPoint);
            }
            lineList.clear();
            for (Path path : curvePaths) {
                LinePath linePath=new LinePath();
                linePath.colorR=random.nextInt(200)+20;
                linePath.colorB=random.nextInt(200)+20;
                linePath.colorG=random.nextInt(200)+20;
                linePath.path=path;
                lineList.add(linePath);
            }
            needsRegenerate=false;
        }
        // Each character is rotated around the view center and drawn at x = 30 + i*spaceLength*1.6
        // with its baseline at two thirds of the height; with textWidth 80 and four characters,
        // spaceLength is 20 and x is 30, 62, 94, 126. Dots and curves are drawn afterwards, so
        // they sit on top of the text.
        for (int i = 0; i < charSlots.size(); i++) {
            int rotation = charSlots.get(i).rotation;
            canvas.save();
            canvas.rotate(rotation,mWidth/2,mHeight/2);
            textPaint.setARGB(255, charSlots.get(i).colorR, charSlots.get(i).colorG, charSlots.get(i).colorB);
            canvas.drawText(String.valueOf(code.charAt(i)), (30+(i*spaceLength*1.6f)), mHeight*2/3f, textPaint);
            canvas.restore();
        }
        for (int i = 0; i < dotList.size(); i++) {
            dotPaint.setARGB(255, dotList.get(i).colorR, dotList.get(i).colorG, dotList.get(i).colorB);
            canvas.drawPoint(dotList.get(i).position.x,dotList.get(i).position.y,dotPaint);
        }
        for (int i = 0; i < lineList.size(); i++) {
            linePaint.setARGB(255, lineList.get(i).colorR, lineList.get(i).colorG, lineList.get(i).colorB);
            canvas.drawPath(lineList.get(i).path,linePaint);
        }
    }

    private void init() {
        code=generateCode(codeLength);
        textPaint=new Paint();
        textPaint.setStrokeWidth(3f);
        textPaint.setTextSize(textSize);
        dotPaint=new Paint();
        dotPaint.setStrokeWidth(6f);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint=new Paint();
        linePaint.setStrokeWidth(5f);
        linePaint.setColor(Color.GRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Measured after setTextSize because measureText depends on it; it is not remeasured when
        // a touch replaces the code.
        textWidth=textPaint.measureText(code);
        needsRegenerate=true;
    }

    public static String generateCode(int charLength) {
        String code = "";
        Random ran = new Random();
        for (int i = 0; i < charLength; i++) {
            // Each position is a letter or a digit with equal chance; a letter is 'A' or 'a' plus
            // 0..25, so either case, and charLength 0 gives an empty string.
            String type = (ran.nextInt(2) % 2 == 0) ? "char" : "num";
            if ("char".equalsIgnoreCase(type)) {
                int offset = (ran.nextInt(2) % 2 == 0) ? 65 : 97;
                byte ac = (byte) (offset + ran.nextInt(26));
                code += (char) ac;
            } else if ("num".equalsIgnoreCase(type)) {
                code += String.valueOf(ran.nextInt(10));
            }
        }
        return code;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            code = generateCode(codeLength);
            needsRegenerate = true;
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    private int measureWidth(int widthMeasureSpec) {
        // Preferred size is 1.8 times the text width by the text width over 1.6, so text 80 wide
        // asks for 144 by 50. EXACTLY takes the given size, AT_MOST the smaller one, UNSPECIFIED
        // the preferred one.
        int width = (int) (textWidth*1.80f);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        if(mode == MeasureSpec.EXACTLY){
            width = size;
        }  else if(mode == MeasureSpec.AT_MOST){
            width = Math.min(width, size);
        }

        return width;
    }
    /**
     * 测量高度
     */
    private int measureHeight(int widthMeasureSpec) {

        // Receives the height spec from onMeasure and applies the same three-mode rule as
        // measureWidth.
        int height = (int) (textWidth/1.6f);

        int mode = MeasureSpec.getMode(widthMeasureSpec);

        int size = MeasureSpec.getSize(widthMeasureSpec);

        if(mode == MeasureSpec.EXACTLY){
            height = size;
        } else if(mode == MeasureSpec.AT_MOST){
            height = Math.min(height, size);
        }

        return height;
    }

    public String getCodeString() {
        return code;
    }

    /**
     * Rotation in degrees and color channels for one character, one slot per code character.
     */
    class CharSlot {
        public int colorR;
        public int colorG;
        public int colorB;
        public int rotation;
    }

    class DotPoint {
        public int colorR;
        public int colorG;
        public int colorB;
        public PointF position;
    }

    class LinePath {
        public int colorR;
        public int colorG;
        public int colorB;
        public Path path;
    }
}
