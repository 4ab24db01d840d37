/*
 * Shows one saved note: its page background, its inserted images and text boxes, and its pen
 * strokes drawn onto an off-screen bitmap. The NoteDocument arrives as a serializable intent extra
 * and is read once in initModelData, and everything after that depends on it. Strokes go through
 * drawStroke into the shared bitmap and canvas, and then a repaint task is posted. startDrawing
 * either renders all strokes at once with a DetailPlayer or replays them on a worker thread that
 * reports through postProgress. The destroyed flag and the player cancel in onDestroy stop further
 * drawing once the screen closes.
 */
package net.ralnotia.inote.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pengenerations.lib.a.b.PageStore;
import com.pengenerations.lib.util.PGUtils;

import java.text.DecimalFormat;

import me.lxw.dtl.ui.UIBaseActivity;
import me.lxw.dtl.util.AppUtils;
import me.lxw.dtl.util.HandlerUtils;

import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.ActionSheet;
import net.ralnotia.inote.impl.widget.CustomDrawImage;
import net.ralnotia.inote.impl.widget.TouchImageView;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.media.AudioPlayer;
import net.ralnotia.inote.model.ImageElement;
import net.ralnotia.inote.model.NoteDocument;
import net.ralnotia.inote.model.TextAccessory;
import net.ralnotia.inote.util.ApiClient;
import net.ralnotia.inote.util.CommonUtils;

public class FilingDetailActivity extends UIBaseActivity {
    SeekBar playSeekBar;
    DisplayImageOptions.Builder imageOptions;
    AudioPlayer audioPlayer;
    ImageView playStateIcon;
    boolean playing;
    boolean destroyed;
    TouchImageView touchImage;
    private Bitmap bitmap;
    private Canvas canvas;
    private RelativeLayout plusViews;
    private CustomDrawImage customImage;
    DetailPlayer player;
    NoteDocument noteModel;
    private DecimalFormat decimalFormat = new DecimalFormat("000");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: imageOptions must exist before loadBackground uses it, views must be
        // found before initModelData sets the title, and initPlayToggleBtn reads the stroke count
        // from the model loaded earlier.
        initLoader();
        setContentView(R.layout.show_note_activity);
        findViews();
        initModelData();
        initAudioPlayer();
        loadData();
        initPlayToggleBtn();
    }

    private void initModelData() {
        // Reads back the extra that start puts under the same key; the rest of the screen assumes
        // it is present.
        noteModel = (NoteDocument)getIntent().getSerializableExtra("model");
        UITitleLayout title = (UITitleLayout)findViewById(R.id.title);
        title.setTitle(noteModel.getName());
        title.setLeftBtn(new int[]{R.drawable.title_btn_back});
        title.setRightBtn(new int[]{R.drawable.title_btn_share});
        title.setLeftListener(new FilingCloseClick(this));
        title.setRightListener(new FilingShareClick(this));
    }

    private void findViews() {
        plusViews = (RelativeLayout) findViewById(R.id.plus_views);
        touchImage = (TouchImageView) findViewById(R.id.touchImage);
        playStateIcon = (ImageView) findViewById(R.id.play_state_icon);
        touchImage.getDrawingCache(true);
        customImage = (CustomDrawImage) findViewById(R.id.customImage);
        // Made non-clickable and disabled so this image layer only displays and does not react to
        // touches.
        customImage.setClickable(false);
        customImage.setEnabled(false);
    }

    private void initAudioPlayer() {
        audioPlayer = new AudioPlayer();
    }

    private void loadData() {
        populateViews();
        loadBackground();
        // The first render is static: false draws every stroke at once instead of replaying them.
        startDrawing(false);
    }

    private void initPlayToggleBtn() {
        RelativeLayout toggle = (RelativeLayout) findViewById(R.id.play_btn);
        toggle.setBackgroundDrawable(AppUtils.createShapeDrawable(0xFF5FA6DB, 0, 0, 100));
        toggle.setOnClickListener(new FilingPlayToggleClick(this));
        playSeekBar = (SeekBar) findViewById(R.id.play_seek_bar);
        // The bar has one step per stroke, and it is disabled so it shows progress instead of
        // accepting drags.
        playSeekBar.setMax(noteModel.getStrokes().size());
        playSeekBar.setEnabled(false);
    }

    private void initLoader() {
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).showImageOnLoading(R.drawable.note_none_pic);
    }


    private void loadBackground() {
        // A stored background path is shown directly. Otherwise the page image is looked up on the
        // server by the page address derived from the paper id, and FilingImageResponse handles
        // the result.
        if (!TextUtils.isEmpty(noteModel.getPageBgPath())) {
            ImageLoader.getInstance().displayImage(noteModel.getPageBgPath(), (ImageView) findViewById(R.id.bg_cover), imageOptions.build());
        } else {
            ApiClient.searchCode(PGUtils.GetPageAddr(noteModel.getPaperId()), new FilingImageResponse(this));
        }
    }


    void drawStroke(Paint paint, Path path) {
        // Skips drawing when no bitmap exists yet or after onDestroy, so late strokes cannot touch
        // a finished screen.
        if (bitmap != null && !destroyed) {
            canvas.drawPath(path, paint);
            // Only the off-screen canvas is drawn here; the visible refresh goes out as a posted
            // FilingRepaintTask.
            HandlerUtils.post(new FilingRepaintTask(this));
        }
    }

    final void showShareDialog() {
        ActionSheet sheet = new ActionSheet(this);
        // FilingMenuListener gets the tapped item, so its handling follows the order of these two
        // labels.
        sheet.setItems(new String[]{"分享缩略图", "分享H5"});
        sheet.setOnItemClickListener(new FilingMenuListener(this));
        sheet.show();
    }

    private void addImage(ImageElement img) {
        // A zero width marks an image whose display size has not been worked out yet; the size is
        // computed and then stored on the element.
        if (img.getWidth() == 0) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // This is a bounds-only decode: it fills outWidth and outHeight without loading
            // pixels.
            opt.inJustDecodeBounds = true;
            int maxWidth = 500;
            int maxHeight = 500;
            String path = img.getPath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // Asset images are not decoded from a file and are taken as 352 by 352.
            if (path.contains("assets://")) {
                opt.outWidth = 352;
                opt.outHeight = 352;
            } else {
                BitmapFactory.decodeFile(img.getPath().replace("file:///", ""), opt);
            }
            int width;
            int height;
            // Scales the longer side down to 500 and keeps the aspect ratio. For example, 1000x600
            // becomes 500x300 and 400x800 becomes 250x500. Anything within 500 on its long side,
            // such as the 352 square asset size, keeps its own size. Integer division truncates
            // the short side.
            if (opt.outWidth > opt.outHeight) {
                if (opt.outWidth > maxWidth) {
                    width = maxWidth;
                    height = opt.outHeight * maxWidth / opt.outWidth;
                } else {
                    width = opt.outWidth;
                    height = opt.outHeight;
                }
            } else {
                if (opt.outHeight > maxHeight) {
                    height = maxHeight;
                    width = opt.outWidth * maxHeight / opt.outHeight;
                } else {
                    width = opt.outWidth;
                    height = opt.outHeight;
                }
            }
            img.setWidth(width);
            img.setHeight(height);
        }
        // Repeats the sizing when the width is still zero after the first pass.
        if (img.getWidth() == 0) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            int maxWidth = 500;
            int maxHeight = 500;
            int width;
            int height;
            if (img.getPath().contains("assets://")) {
                opt.outWidth = 352;
                opt.outHeight = 352;
            } else {
                BitmapFactory.decodeFile(img.getPath().replace("file:///", ""), opt);
            }
            if (opt.outWidth > opt.outHeight) {
                if (opt.outWidth > maxWidth) {
                    width = maxWidth;
                    height = opt.outHeight * maxWidth / opt.outWidth;
                } else {
                    width = opt.outWidth;
                    height = opt.outHeight;
                }
            } else {
                if (opt.outHeight > maxHeight) {
                    height = maxHeight;
                    width = opt.outWidth * maxHeight / opt.outHeight;
                } else {
                    width = opt.outWidth;
                    height = opt.outHeight;
                }
            }
            img.setWidth(width);
            img.setHeight(height);
        }
        customImage.addImage(img);
    }

    private void addText(TextAccessory txt) {
        TextView tv = new TextView(this);
        tv.setTextColor(txt.getColor());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt.getTextSize());
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
        // Uses a state drawable built from a transparent fill and a white shape with a blue
        // border, so the box's look changes with its view state.
        tv.setBackground(CommonUtils.createStateDrawable(new ColorDrawable(Color.TRANSPARENT),
                AppUtils.createShapeDrawable(Color.WHITE, 2, Color.BLUE, 0)));
        tv.setText(txt.getText());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Placed by top and left margins inside the RelativeLayout, so the accessory's x and y are
        // pixel offsets from the layout's top-left corner.
        params.topMargin = txt.getY();
        params.leftMargin = txt.getX();
        tv.setTag(txt);
        plusViews.addView(tv, params);
    }

    private void populateViews() {
        // Clears the text views from any earlier pass so that repeated calls do not stack
        // duplicates.
        plusViews.removeAllViews();
        customImage.setImages(noteModel.getImages());
        for (int i = 0; i < noteModel.getImages().size(); i++) {
            addImage(noteModel.getImages().get(i));
        }
        for (int i = 0; i < noteModel.getDots().size(); i++) {
            addText(noteModel.getDots().get(i));
        }
    }


    void startDrawing(boolean doesPlay) {
        playing = doesPlay;
        Paint paint = new Paint(PageStore.getInstance().getPaint());
        // Each call makes a fresh bitmap, so a replay starts from a blank page. The height keeps a
        // 58:82 ratio to the screen width: on a 1080 px wide screen, 1080 * 82 / 58 gives 1526
        // after integer division.
        bitmap = Bitmap.createBitmap(AppUtils.getScreenWidth(), AppUtils.getScreenWidth() * 82 / 58, Bitmap.Config.ARGB_8888);
        touchImage.setImageBitmap(bitmap);
        canvas = new Canvas(bitmap);
        Path path = new Path();
        if (doesPlay) {
            // Replay runs on a new thread. player is not assigned on this path, so onDestroy only
            // ever cancels the static-render player.
            new Thread(new FilingPlayTask(this, paint, path)).start();
        } else {
            player = new DetailPlayer(this);
            // Kept in a field so that onDestroy can cancel it.
            player.drawStrokes(paint, path, false);
        }
    }

    void postProgress(int progress) {
        HandlerUtils.post(new FilingProgressTask(this, progress));
    }

    @Override
    protected void onDestroy() {
        // Set before cancelling so that drawStroke refuses any stroke that still arrives.
        destroyed = true;
        if (player != null) {
            player.cancel();
        }
        super.onDestroy();
    }

    public static void start(Activity ctx, NoteDocument model) {
        Intent intent = new Intent(ctx, FilingDetailActivity.class);
        intent.putExtra("model", model);
        ctx.startActivity(intent);
    }

}
