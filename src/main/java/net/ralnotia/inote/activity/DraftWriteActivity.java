/*
 * Edits one draft note page: a bitmap canvas in touchImage replays the note's pen strokes,
 * customImage holds its pictures and plusViews holds one EditText per text item, all over a
 * background in bg_cover. The note is picked from PageStore's draft list by the intent's "model"
 * extra, or is a new blank note when none matches. The first onResume calls reloadItems then
 * refreshCanvas, so onCreate must set note before that. Live pen input arrives through
 * onPenInfoChanged and handlerCallback. DraftItemSaveTask is started on a new thread on pause, new
 * intent and destroy, and saveDraftImage writes the page as a PNG.
 */
package net.ralnotia.inote.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pengenerations.lib.a.b.PageStore;
import com.pengenerations.lib.util.PGUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

import me.lxw.dtl.ui.UIBaseActivity;
import me.lxw.dtl.util.AppUtils;
import me.lxw.dtl.util.HandlerUtils;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.OrientationListener;
import net.ralnotia.inote.OrientationSensor;
import net.ralnotia.inote.R;
import net.ralnotia.inote.database.DraftDao;
import net.ralnotia.inote.event.EventBus;
import net.ralnotia.inote.impl.widget.CustomDrawImage;
import net.ralnotia.inote.impl.widget.ShareDialog;
import net.ralnotia.inote.impl.widget.TouchImageView;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.media.VoiceRecorder;
import net.ralnotia.inote.model.ImageElement;
import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.model.StrokePoint;
import net.ralnotia.inote.model.TextAccessory;
import net.ralnotia.inote.service.PenInfoDispatcher;
import net.ralnotia.inote.service.PenInfoListener;
import net.ralnotia.inote.util.ApiClient;
import net.ralnotia.inote.util.CommonUtils;
import net.ralnotia.inote.util.FileUtil;

public class DraftWriteActivity extends UIBaseActivity implements View.OnClickListener, OrientationListener, PenInfoListener {
    DisplayImageOptions.Builder imageOptions;
    ImageView addPenButton;
    private ImageView addAlertButton;
    TouchImageView touchImage;
    RelativeLayout bluetoothOptLayout;
    RelativeLayout plusViews;
    private DecimalFormat decimalFormat = new DecimalFormat("000");
    /**
     * Set first in onDestroy; drawSegment and the drawSegments loop check it so a replay still
     * running stops drawing.
     */
    private boolean destroyed;
    /**
     * Replaced by every rebuildCanvas; drawCurrentPath and drawSegment draw into it.
     */
    private Canvas drawCanvas;
    private SeekBar seekBar;
    /**
     * Null until the first rebuildCanvas; drawCurrentPath and drawSegment do nothing while it is
     * null.
     */
    private Bitmap canvasBitmap;
    /**
     * Lets only the first onResume load items and replay strokes; later resumes keep the canvas as
     * already drawn.
     */
    private boolean firstResume = true;
    VoiceRecorder voiceRecorder;
    private View.OnTouchListener textTouchListener = new DraftWriteTouchListener(this);
    private UITitleLayout titleLayout;
    private OrientationSensor orientationSensor;
    CustomDrawImage customImage;
    private RelativeLayout plusLayout;
    /**
     * Last configuration passed to onConfigurationChanged; null until the first change.
     */
    Configuration currentConfig;

    /**
     * Handles message 0, which onPenInfoChanged sends.
     */
    Handler.Callback handlerCallback = new DraftUiHandler(this);

    View.OnLongClickListener longClickListener = new DraftViewDeleteLongClick(this);

    /**
     * Nine colours, index 0 to 8 matching buttons color1 to color9 in both initColorButtons and
     * onClick.
     */
    private int[] paletteColors = new int[]{
            Color.RED,
            0xffff8c00,
            Color.YELLOW,
            0xff32c800,
            0xff008b8b,
            0xff0096ff,
            0xff800080,
            Color.BLACK,
            Color.WHITE
    };
    ImageView addTextButton;
    ImageView addVoiceButton;
    private ImageView addPicButton;
    private ImageView addExpressionButton;

    NoteDocumentExt note;
    boolean pendingSave;

    /**
     * Opens the note outside search mode, so leaving it returns to DraftListActivity.
     */
    public static void open(Activity activity, NoteDocumentExt model) {
        launch(activity, model, false);
    }

    /**
     * The model travels as an extra and is later matched by equals against PageStore's draft list
     * rather than used directly. NEW_TASK lets a non-Activity context start this screen. isSearch
     * true makes saveAndExit finish without reopening DraftListActivity.
     */
    public static void launch(Context context, NoteDocumentExt model, boolean isSearch) {
        Intent intent = new Intent(context, DraftWriteActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("isSearch", isSearch);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds a single-line EditText for one text item, with its colour, pixel text size, rotation,
     * and x,y position as left and top margins in plusViews. The item is stored as the view's tag
     * and given to TextChangeWatcher, so edits and the other listeners reach the same
     * TextAccessory. Focus then goes to plusViews rather than to the new field.
     */
    EditText addTextView(TextAccessory model) {
        EditText editText = new EditText(DraftWriteActivity.this);
        editText.setTextColor(model.getColor());
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, model.getTextSize());
        editText.setFocusable(true);
        editText.setSingleLine();
        editText.setRotation(model.getRotate());
        editText.setFocusableInTouchMode(true);
        editText.setBackground(CommonUtils.createStateDrawable(new ColorDrawable(Color.TRANSPARENT), AppUtils.createShapeDrawable(Color.WHITE, 2, Color.BLUE, 0)));
        editText.setOnLongClickListener(longClickListener);
        editText.setCustomSelectionActionModeCallback(new TextSelectionCallback(this));
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editText.setOnClickListener(new DraftEditFocusClick(this, editText));
        editText.setHint("请输入文字");
        editText.setText(model.getText());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = model.getY();
        params.leftMargin = model.getX();
        editText.setTag(model);
        plusViews.addView(editText, params);
        editText.addTextChangedListener(new TextChangeWatcher(this, model));
        plusViews.requestFocus();
        editText.setOnTouchListener(textTouchListener);
        return editText;
    }

    /**
     * Snapshots plusLayout's drawing cache into a bitmap and hands it to FileUtil.saveBitmapAsync
     * with the note and the sync flag. The target is notePath/cache/<paperId>.png, so every save
     * of one page aims at the same file: paper id P gives notePath/cache/P.png. Returns that path,
     * or null when there is no note.
     */
    private String saveDraftImage(boolean sync) {
        String image = null;
        if (note == null) {
            return image;
        }
        plusLayout.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(plusLayout.getDrawingCache());
        // The cache is released once the bitmap has been made from it.
        plusLayout.destroyDrawingCache();

        image = INoteApplication.notePath + "/cache/" + note.getPaperId() + ".png";
        FileUtil.saveBitmapAsync(image, bitmap, note, sync);

        return image;
    }

    /**
     * Each swatch is a shape of its palette colour sized by R.dimen.color_wh, and this activity is
     * the click listener, so onClick maps the id back to the same palette index.
     */
    private void initColorButtons() {
        View color1 = findViewById(R.id.color1);
        View color2 = findViewById(R.id.color2);
        View color3 = findViewById(R.id.color3);
        View color4 = findViewById(R.id.color4);
        View color5 = findViewById(R.id.color5);
        View color6 = findViewById(R.id.color6);
        View color7 = findViewById(R.id.color7);
        View color8 = findViewById(R.id.color8);
        View color9 = findViewById(R.id.color9);

        color1.setBackgroundDrawable(AppUtils.createShapeDrawable(paletteColors[0], 0, 0, getResources().getDimensionPixelOffset(R.dimen.color_wh)));
        color2.setBackgroundDrawable(AppUtils.createShapeDrawable(paletteColors[1], 0, 0, getResources().getDimensionPixelOffset(R.dimen.color_wh)));
        color3.setBackgroundDrawable(AppUtils.createShapeDrawable(paletteColors[2], 0, 0, getResources().getDimensionPixelOffset(R.dimen.color_wh)));
        color4.setBackgroundDrawable(AppUtils.createShapeDrawable(paletteColors[3], 0, 0, getResources().getDimensionPixelOffset(R.dimen.color_wh)));
        color5.setBackgroundDrawable(AppUtils.createShapeDrawable(paletteColors[4], 0, 0, getResources().getDimensionPixelOffset(R.dimen.color_wh)));
        color6.setBackgroundDrawable(AppUtils.createShapeDrawable(paletteColors[5], 0, 0, getResources().getDimensionPixelOffset(R.dimen.color_wh)));
        color7.setBackgroundDrawable(AppUtils.createShapeDrawable(paletteColors[6], 0, 0, getResources().getDimensionPixelOffset(R.dimen.color_wh)));
        color8.setBackgroundDrawable(AppUtils.createShapeDrawable(paletteColors[7], 0, 0, getResources().getDimensionPixelOffset(R.dimen.color_wh)));
        color9.setBackgroundDrawable(AppUtils.createShapeDrawable(paletteColors[8], 0, 0, getResources().getDimensionPixelOffset(R.dimen.color_wh)));

        color1.setOnClickListener(this);
        color2.setOnClickListener(this);
        color3.setOnClickListener(this);
        color4.setOnClickListener(this);
        color5.setOnClickListener(this);
        color6.setOnClickListener(this);
        color7.setOnClickListener(this);
        color8.setOnClickListener(this);
        color9.setOnClickListener(this);
    }

    /**
     * Draws the path only while a canvas exists and the screen is not destroyed, then queues a
     * DraftRepaintTask through HandlerUtils; each call queues its own task.
     */
    private void drawSegment(Paint paint, Path path) {
        if (canvasBitmap != null && !destroyed && drawCanvas != null) {
            drawCanvas.drawPath(path, paint);
            HandlerUtils.post(new DraftRepaintTask(this));
        }
    }

    /**
     * Replays note.getStrokes() into path and paint, scaling each point by PageStore's scaleX and
     * scaleY, so x 100 with scaleX 0.5 lands at 50. A point extends the current path when it is
     * not the first, its pen status is true and its colour equals the previous one. Any other
     * point first draws the pending path in the old colour, then starts a new path at itself in
     * its own colour. The whole growing path is drawn again after every point.
     */
    void drawSegments(Paint paint, Path path, boolean inBackground) {
        boolean first = true;
        int preColor = Color.WHITE;

        // Size is read on each pass, and the loop stops as soon as onDestroy sets destroyed.
        for (int i = 0; i < note.getStrokes().size(); i++) {
            if (destroyed) {
                break;
            }
            StrokePoint point = note.getStrokes().get(i);
            // continue the current stroke while the point is connected and keeps the colour
            if (!first && point.getPenStatus() && preColor == point.getColor()) {
                path.lineTo(point.getX() * PageStore.getInstance().getScaleX(), point.getY() * PageStore.getInstance().getScaleY());
                preColor = point.getColor();
                paint.setColor(preColor);
                drawSegment(paint, path);
                continue;
            }
            if (first) {
                first = false;
            }
            // Paint still holds the previous colour here, so the finished path keeps it. Example:
            // red A, connected red B, connected blue C: B extends A's path, and C flushes A-B in
            // red before starting at C in blue.
            drawSegment(paint, path);

            path.reset();
            path.moveTo(point.getX() * PageStore.getInstance().getScaleX(), point.getY() * PageStore.getInstance().getScaleY());

            preColor = point.getColor();

            paint.setColor(preColor);
            drawSegment(paint, path);
        }
    }

    /**
     * Sizes an element whose width is still 0 by reading only the image bounds, then adds it to
     * customImage; elements that already have a width are added as they are. The longer side is
     * capped at 500 with the ratio kept: 1000x600 becomes 500x300, 400x800 becomes 250x500, and
     * 600x600 takes the height branch and becomes 500x500. Images within 500 keep their size.
     */
    private void loadImageItem(ImageElement element) {
        final int limit = 500;
        if (element.getWidth() == 0) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Only outWidth and outHeight are filled; no pixels are decoded.
            opts.inJustDecodeBounds = true;

            String url = element.getPath();

            if (url.contains("assets://")) {
                try {
                    InputStream in = getResources().getAssets().open(url.replace("assets://", ""));
                    BitmapFactory.decodeStream(in, null, opts);
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                BitmapFactory.decodeFile(element.getPath().replace("file:///", ""), opts);
            }
            int w = opts.outWidth;
            int h = opts.outHeight;

            if (w > h) {
                if (w > limit) {
                    element.setWidth(limit);
                    element.setHeight(limit * opts.outHeight / opts.outWidth);
                } else {
                    element.setWidth(opts.outWidth);
                    element.setHeight(opts.outHeight);
                }
            } else {
                if (h > limit) {
                    element.setHeight(limit);
                    element.setWidth(limit * opts.outWidth / opts.outHeight);
                } else {
                    element.setWidth(opts.outWidth);
                    element.setHeight(opts.outHeight);
                }
            }
        }

        customImage.addImage(element);
    }

    /**
     * Builds a new bitmap each time, so strokes drawn on the old one are dropped. The paint is a
     * copy, so setting colours during replay does not change the paint it was copied from. With
     * inBackground true, the replay runs on a new thread. Otherwise it runs on the calling
     * thread.
     */
    private synchronized void rebuildCanvas(boolean inBackground) {
        loadBackground();
        Paint paint = new Paint(PageStore.getInstance().getPaint());

        // The bitmap is screenWidth by screenHeight, the page size fixed in onCreate.
        canvasBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        touchImage.setImageBitmap(canvasBitmap);
        drawCanvas = new Canvas(canvasBitmap);
        Path path = new Path();
        if (inBackground) {
            new Thread(new DraftWritePathRunnable(this, paint, path)).start();
        } else {
            drawSegments(paint, path, inBackground);
        }
    }

    /**
     * Draws PageStore's live path with its live paint over the replayed strokes. While the pen is
     * down the path is kept, so each call redraws the stroke so far; once the pen is up it is
     * reset so the next stroke starts empty. Does nothing before the first rebuildCanvas.
     */
    final void drawCurrentPath() {
        if (canvasBitmap != null) {
            drawCanvas.drawPath(PageStore.getInstance().getPath(), PageStore.getInstance().getPaint());
            touchImage.invalidate();
            if (!PageStore.getInstance().isPenDown())
                PageStore.getInstance().resetPath();
        }
    }

    /**
     * Removes every text view, hands the note's image list to customImage, measures and adds each
     * image through loadImageItem, then creates one EditText per entry of getDots().
     */
    private void reloadItems() {
        plusViews.removeAllViews();
        customImage.setImages(note.getImages());
        for (int i = 0; i < note.getImages().size(); i++) {
            ImageElement element = note.getImages().get(i);
            loadImageItem(element);
        }

        for (int j = 0; j < note.getDots().size(); j++) {
            TextAccessory text = note.getDots().get(j);
            addTextView(text);
        }
    }

    /**
     * Writes the page image with sync true before leaving. Unless opened from search,
     * DraftListActivity is brought up with CLEAR_TOP, which removes activities above an existing
     * instance in the task; this activity then finishes in either case.
     */
    final void saveAndExit() {
        saveDraftImage(true);
        boolean isFromSearch = getIntent().getBooleanExtra("isSearch", false);
        if (!isFromSearch) {
            Intent intent = new Intent(DraftWriteActivity.this, DraftListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    final void shareDraft() {
        // Written before the dialog opens, so the dialog shares this page as it is now.
        String image = saveDraftImage(true);
        ShareDialog shareDialog = new ShareDialog(DraftWriteActivity.this);
        shareDialog.setImage(image);
        shareDialog.show();
    }

    /**
     * Rebuilds on the calling thread, so the strokes are fully replayed when it returns.
     */
    private synchronized void refreshCanvas() {
        rebuildCanvas(false);
    }

    /**
     * With a stored background path, the image loads into bg_cover using imageOptions, showing
     * note_none_pic meanwhile. Otherwise the page address derived from the paper id goes to
     * ApiClient.searchCode, and DraftImageResponse handles the reply.
     */
    private void loadBackground() {
        if (!TextUtils.isEmpty(note.getPageBgPath())) {
            ImageLoader.getInstance().displayImage(note.getPageBgPath(), (ImageView) findViewById(R.id.bg_cover), imageOptions.build());
        } else {
            ApiClient.searchCode(PGUtils.GetPageAddr(note.getPaperId()), new DraftImageResponse(this));
        }
    }

    /**
     * Field initializers run at construction: height is the screen minus 260 dp and width is the
     * full screen, and onCreate may then narrow the width.
     */
    int screenHeight = AppUtils.getScreenHeight() - AppUtils.dp2px(260);
    int screenWidth = AppUtils.getScreenWidth();

    /**
     * Called only for notes found in the draft list, so a blank note keeps addVoiceButton and
     * voiceRecorder null.
     */
    private void initVoiceButton() {
        addVoiceButton = (ImageView) findViewById(R.id.add_voice);
        addVoiceButton.setBackground(AppUtils.createPressedDrawable(AppUtils.createShapeDrawable(Color.TRANSPARENT, 0, 0, 0), AppUtils.createShapeDrawable(Color.WHITE, 0, 0, 100)));
        voiceRecorder = new VoiceRecorder();
        voiceRecorder.setListener(new DraftRecordListener(this));
        addVoiceButton.setOnClickListener(new DraftRecordToggleClick(this));
    }

    /**
     * Saves the current note on a new thread; each call starts its own thread.
     */
    final void saveInBackground() {
        new Thread(new DraftItemSaveTask(this, note)).start();
    }

    /**
     * Drops any pending message 0 before sending a new one with no delay, so a burst of pen
     * updates leaves a single message for handlerCallback.
     */
    @Override
    public void onPenInfoChanged(PageStore store) {
        HandlerUtils.removeMessages(0);
        HandlerUtils.sendMessage(0, 0L, handlerCallback);
    }

    /**
     * Request code 10000 is the one onActivityResult checks.
     */
    public void addEmoji(View v) {
        // 跳转到表情选择
        Intent intent = new Intent(this, EmojiActivity.class);
        startActivityForResult(intent, 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests and cancelled picks are ignored.
        if (resultCode == RESULT_OK && requestCode == 10000) {
            String result = data.getStringExtra("imageUrl");

            // Width is still 0, so loadImageItem measures the picture and caps it at 500.
            ImageElement element = new ImageElement();
            element.setPath(result);

            // 保存元素
            note.addImage(element);
            DraftDao.updateDraft(note);

            // 加载展示
            loadImageItem(element);
        }
    }

    /**
     * Colour buttons set PageStore's pen colour from the palette. After any click, the pen and
     * text buttons are deselected and bluetoothOptLayout is hidden.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.color1:
                PageStore.getInstance().setColor(paletteColors[0]);
                break;
            case R.id.color2:
                PageStore.getInstance().setColor(paletteColors[1]);
                break;
            case R.id.color3:
                PageStore.getInstance().setColor(paletteColors[2]);
                break;
            case R.id.color4:
                PageStore.getInstance().setColor(paletteColors[3]);
                break;
            case R.id.color5:
                PageStore.getInstance().setColor(paletteColors[4]);
                break;
            case R.id.color6:
                PageStore.getInstance().setColor(paletteColors[5]);
                break;
            case R.id.color7:
                PageStore.getInstance().setColor(paletteColors[6]);
                break;
            case R.id.color8:
                PageStore.getInstance().setColor(paletteColors[7]);
                break;
            case R.id.color9:
                PageStore.getInstance().setColor(paletteColors[8]);
                break;
        }
        addPenButton.setSelected(false);
        addTextButton.setSelected(false);
        bluetoothOptLayout.setVisibility(View.GONE);
    }

    /**
     * Stores the new configuration and turns the tool icons 90 degrees in landscape, or 0
     * otherwise.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        currentConfig = newConfig;
        titleLayout.onConfigurationChanged(newConfig);
        addPenButton.setRotation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 90 : 0);
        addTextButton.setRotation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 90 : 0);
        // A blank note has no voice button (see onCreate).
        if (addVoiceButton != null) addVoiceButton.setRotation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 90 : 0);
        addPicButton.setRotation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 90 : 0);
        addExpressionButton.setRotation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 90 : 0);
        addAlertButton.setRotation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 90 : 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.write_note_activity);

        // keep the page's 656:1039 aspect ratio
        if (screenWidth * 1.0f / screenHeight > 656f / 1039f) {
            // Example: 1080 by 1660 gives a ratio above 656/1039, so width becomes 1660*656/1039 =
            // 1048. Narrower screens keep their width, and the height is never changed.
            screenWidth = (int) (screenHeight * 656f / 1039f);
        }

        // The background is sized to the same page rectangle as the canvas.
        ImageView bg = (ImageView) findViewById(R.id.bg_cover);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) bg.getLayoutParams();
        params1.width = screenWidth;
        params1.height = screenHeight;
        bg.setLayoutParams(params1);
        orientationSensor = new OrientationSensor();
        orientationSensor.setListener(this);

        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.note_none_pic);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        titleLayout = (UITitleLayout) findViewById(R.id.title);
        titleLayout.setLeftBtn(new int[]{R.drawable.title_btn_back});
        titleLayout.setRightBtn(new int[]{R.drawable.title_btn_share});
        titleLayout.setLeftListener(new DraftBackClick(this));
        titleLayout.setRightListener(new DraftShareClick(this));

        plusLayout = (RelativeLayout) findViewById(R.id.plus_layout);
        plusViews = (RelativeLayout) findViewById(R.id.plus_views);
        // plusTouchListener is a field initializer, so it is already set when onCreate runs.
        plusViews.setOnTouchListener(plusTouchListener);
        bluetoothOptLayout = (RelativeLayout) findViewById(R.id.bluetooth_opt_layout);

        addPenButton = (ImageView) findViewById(R.id.add_pen);
        addPenButton.setBackground(AppUtils.createPressedDrawable(AppUtils.createShapeDrawable(Color.TRANSPARENT, 0, 0, 0), AppUtils.createShapeDrawable(Color.WHITE, 0, 0, 100)));
        addPenButton.setOnClickListener(new DraftPenModeClick(this));

        addAlertButton = (ImageView) findViewById(R.id.add_alert);
        addAlertButton.setOnClickListener(new DraftAlarmClick(this));

        addTextButton = (ImageView) findViewById(R.id.add_text);
        addTextButton.setBackground(AppUtils.createPressedDrawable(AppUtils.createShapeDrawable(Color.TRANSPARENT, 0, 0, 0), AppUtils.createShapeDrawable(Color.WHITE, 0, 0, 100)));
        addTextButton.setOnClickListener(new DraftTextModeClick(this));

        addExpressionButton = (ImageView) findViewById(R.id.add_expression);
        addPicButton = (ImageView) findViewById(R.id.add_pic);
        addPicButton.setOnClickListener(new DraftPhotoPickClick(this));

        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        // Starts at 30 of 100.
        seekBar.setProgress(30);
        seekBar.setMax(100);

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.new_note_point);
        Bitmap newThumb = Bitmap.createScaledBitmap(thumb, AppUtils.dp2px(100), AppUtils.dp2px(100), true);
        // The source bitmap is recycled only after its 100 dp copy exists.
        thumb.recycle();
        seekBar.setThumbOffset(0);
        seekBar.setThumb(new BitmapDrawable(newThumb));
        seekBar.setOnSeekBarChangeListener(new DraftSeekBarListener(this));
        touchImage = (TouchImageView) findViewById(R.id.touchImage);
        touchImage.getDrawingCache(true);

        customImage = (CustomDrawImage) findViewById(R.id.customImage);
        customImage.setClickable(true);
        customImage.setOnLongClickListener(new DraftImageDeleteLongClick(this));

        initColorButtons();
        // Matching is by equals against PageStore's drafts; a miss gives a blank note with no
        // title, voice button or auto-save.
        int index = PageStore.getInstance().getDrafts().indexOf(getIntent().getSerializableExtra("model")); // 找到定位Note
        if (index == -1) {
            note = new NoteDocumentExt();
        } else {
            note = PageStore.getInstance().getDrafts().get(index);
            titleLayout.setTitle(note.getName());
            PageStore.getInstance().setInitialColor(Color.BLACK);

            initVoiceButton();

            // Runs autoSaveTask after 30 seconds. onDestroy cancels it.
            HandlerUtils.postDelayed(autoSaveTask, 30 * 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Set first so replay loops and drawSegment stop touching the canvas.
        destroyed = true;

        orientationSensor.stop();

        EventBus.getInstance().notifyListeners();
        PenInfoDispatcher.getInstance().setListener((PenInfoListener) null);
        // A last save of the note on its own thread.
        new Thread(new DraftItemSaveTask(this, note)).start();

        PageStore.getInstance().clearPage();

        // Null for blank notes, which never call initVoiceButton.
        if (voiceRecorder != null) {
            voiceRecorder.release();
        }

        // The pending pen message and the auto-save are removed so neither runs after destroy.
        HandlerUtils.removeMessages(0);
        HandlerUtils.removeCallbacks(autoSaveTask);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always saves and leaves through saveAndExit, consuming the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The page being left is written with sync false before note changes.
        saveDraftImage(false);
        // A missing extra or no match in the drafts gives -1.
        int index = !intent.hasExtra("model") ? -1 : PageStore.getInstance().getDrafts().indexOf(intent.getSerializableExtra("model")); // 找到定位Note
        if (index == -1) {
            note = new NoteDocumentExt();
            // The left note's title, items and strokes give way to the blank note's.
            titleLayout.setTitle(note.getName());
            reloadItems();
            refreshCanvas();
        } else {
            NoteDocumentExt newNote = PageStore.getInstance().getDrafts().get(index);
            // Reopening the same note keeps its canvas and items; only a different note is
            // reloaded.
            if (!newNote.equals(note)) {
                PageStore.getInstance().setInitialColor(Color.BLACK);
                note = newNote;
                new Thread(new DraftItemSaveTask(this, newNote)).start();
                titleLayout.setTitle(newNote.getName());
                reloadItems();
                refreshCanvas();
                titleLayout.setTitle(newNote.getName());
            }

            // Runs for every found note, whether or not it changed.
            saveInBackground();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause starts a save thread.
        new Thread(new DraftItemSaveTask(this, note)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume; onDestroy clears it.
        PenInfoDispatcher.getInstance().setListener(this);
        if (firstResume) {
            firstResume = false;
            reloadItems();
            refreshCanvas();
        }
    }

    /**
     * Hides the given view and clears the pen and text button selection.
     */
    public void toHide(View v) {
        v.setVisibility(View.GONE);
        addPenButton.setSelected(false);
        addTextButton.setSelected(false);
    }

    /**
     * Posted 30 seconds after onCreate for found notes and removed in onDestroy.
     */
    Runnable autoSaveTask = new DraftAutoSaveTask(this);

    boolean busy = false;
    private View.OnTouchListener plusTouchListener = new DraftCanvasTouchListener(this);


}
