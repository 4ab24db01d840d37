/*
 * Holds, as one process-wide instance, the pen-page drafts and the state of the stroke being
 * written. addDot is called for each pen dot. It switches page when the dot's areaY differs from
 * the current page id, then finds or creates that page's draft. It appends a StrokePoint to the
 * draft and extends the shared Path in canvas pixels. penDown and penUp bracket strokes by setting
 * strokeStart, so the first dot after either one starts a new subpath with moveTo. The Path and
 * Paint are handed out live, so drawing code sees every change to them.
 */
package com.pengenerations.lib.a.b;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

import net.ralnotia.inote.database.DraftDao;
import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.model.StrokePoint;

/**
 * The app's page store and live-stroke state: the drafts, one per pen page, the page being
 * written on, and the path of the stroke being written, in pixels.
 */
public class PageStore {
    /** The page's extent in pen units, 656:1039 like the canvas. */
    static final float PAGE_WIDTH = 656f, PAGE_HEIGHT = 1039f;

    /**
     * Created when the class loads; the constructor is package-private, so code outside this
     * package reaches it only through getInstance.
     */
    private static final PageStore INSTANCE = new PageStore();

    /**
     * Null until getDrafts first runs; every read goes through getDrafts, so the database is
     * loaded only once.
     */
    private ArrayList<NoteDocumentExt> drafts;
    private Page page;
    private boolean penDown;
    /**
     * True when the next dot begins a stroke: that dot gets pen status false and a moveTo, and
     * every later dot gets true and a lineTo.
     */
    private boolean strokeStart = true;
    private int color = Color.BLACK;
    private final Path path = new Path();
    private final Paint paint = new Paint();
    /**
     * Canvas size in pixels; until setCanvasSize runs it equals the page size, which gives a scale
     * of 1.
     */
    private float width = PAGE_WIDTH, height = PAGE_HEIGHT;
    private String battery, memory, penId;
    private j penType;

    /**
     * The page being written on, with its id.
     */
    public static class Page {
        final long id;
        final NoteDocumentExt draft;

        Page(long id, NoteDocumentExt draft) {
            this.id = id;
            this.draft = draft;
        }

        public long getId() {
            return id;
        }
    }

    PageStore() {
        // Round caps and joins keep the 3 px default stroke smooth where the short line segments
        // between dots meet.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(3f);
        paint.setColor(color);
    }

    public static PageStore getInstance() {
        return INSTANCE;
    }

    /**
     * The drafts, loaded from the database on first use.
     */
    public synchronized ArrayList<NoteDocumentExt> getDrafts() {
        // synchronized, so two first calls cannot both load and one overwrite the other's list.
        if (drafts == null) {
            drafts = DraftDao.loadDrafts();
        }
        return drafts;
    }

    /**
     * Records a dot: a page that has no draft yet gets one, the dot becomes a point of the page's
     * draft, and the live path is extended.
     */
    public void addDot(short x, short y, byte p, long areaX, long areaY) {
        // A dot from another page (areaY is the page id) starts over: the old live path is dropped
        // and this dot begins a stroke. Example: dots on page 5 followed by a dot on page 6 reset
        // the path before the page 6 dot is drawn.
        if (page == null || page.id != areaY) {
            page = new Page(areaY, draftOf(areaY));
            path.reset();
            strokeStart = true;
        }
        StrokePoint point = new StrokePoint();
        point.setX(x);
        point.setY(y);
        point.setForce(p);
        point.setPenStatus(!strokeStart);
        point.setColor(color);
        point.setTimeStamp(System.currentTimeMillis());
        page.draft.getStrokes().add(point);

        if (strokeStart) {
            // Pen units become pixels here. Example: on a 1312 x 2078 canvas both scales are 2, so
            // a dot at x 100, y 50 lands at pixel 200, 100.
            path.moveTo(x * getScaleX(), y * getScaleY());
        } else {
            path.lineTo(x * getScaleX(), y * getScaleY());
        }
        strokeStart = false;
    }

    private NoteDocumentExt draftOf(long pageId) {
        NoteDocumentExt draft = new NoteDocumentExt();
        draft.setPaperId(pageId);
        // The probe carries only the paper id, so an existing draft is found only if
        // NoteDocumentExt's equals matches drafts by that id.
        int index = getDrafts().indexOf(draft);
        if (index >= 0) {
            return getDrafts().get(index);
        }
        // A new draft is inserted into the database before it joins the in-memory list, so both
        // hold it once addDot goes on.
        DraftDao.insertDraft(draft);
        getDrafts().add(draft);
        return draft;
    }

    public Page getPage() {
        return page;
    }

    /**
     * Forgets the current page, so the next dot counts as a new page.
     */
    public void clearPage() {
        // The live path is kept here; it is reset when the next dot makes a page current.
        page = null;
    }

    /**
     * Pen down: a new stroke starts the live path afresh.
     */
    public void penDown() {
        penDown = true;
        strokeStart = true;
        path.reset();
    }

    /**
     * Pen up.
     */
    public void penUp() {
        penDown = false;
        // The path is not reset on pen up, so the finished stroke stays drawable until the next
        // penDown or page change.
        strokeStart = true;
    }

    public boolean isPenDown() {
        return penDown;
    }

    public void resetPath() {
        path.reset();
    }

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * Colour when a note opens.
     */
    public void setInitialColor(int color) {
        setColor(color);
    }

    /**
     * Colour of the strokes that follow.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    /**
     * The canvas size in pixels that the page fills.
     */
    public void setCanvasSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Pixels per pen unit across. */
    public float getScaleX() {
        // Example: a canvas 1312 px wide gives 1312 / 656 = 2 pixels per pen unit.
        return width / PAGE_WIDTH;
    }

    /** Pixels per pen unit down. */
    public float getScaleY() {
        return height / PAGE_HEIGHT;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public void setPenType(j penType) {
        this.penType = penType;
    }

    public void setPenId(String penId) {
        this.penId = penId;
    }
}
