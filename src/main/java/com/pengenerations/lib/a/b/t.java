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
public class t {
    /** The page's extent in pen units, 656:1039 like the canvas. */
    static final float PAGE_WIDTH = 656f, PAGE_HEIGHT = 1039f;

    private static final t INSTANCE = new t();

    private ArrayList<NoteDocumentExt> drafts;
    private Page page;
    private boolean penDown;
    private boolean strokeStart = true;
    private int color = Color.BLACK;
    private final Path path = new Path();
    private final Paint paint = new Paint();
    private float width = PAGE_WIDTH, height = PAGE_HEIGHT;
    private String battery, memory, penId;
    private j penType;

    /**
     * The page being written on; i() is its id.
     */
    public static class Page {
        final long id;
        final NoteDocumentExt draft;

        Page(long id, NoteDocumentExt draft) {
            this.id = id;
            this.draft = draft;
        }

        public long i() {
            return id;
        }
    }

    t() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(3f);
        paint.setColor(color);
    }

    public static t a() {
        return INSTANCE;
    }

    /**
     * The drafts, loaded from the database on first use.
     */
    public synchronized ArrayList<NoteDocumentExt> b() {
        if (drafts == null) {
            drafts = DraftDao.loadDrafts();
        }
        return drafts;
    }

    /**
     * Records a dot: a page that has no draft yet gets one, the dot becomes a point of the page's
     * draft, and the live path is extended.
     */
    public void a(short x, short y, byte p, long areaX, long areaY) {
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
            path.moveTo(x * c(), y * d());
        } else {
            path.lineTo(x * c(), y * d());
        }
        strokeStart = false;
    }

    private NoteDocumentExt draftOf(long pageId) {
        NoteDocumentExt draft = new NoteDocumentExt();
        draft.setId(pageId);
        int index = b().indexOf(draft);
        if (index >= 0) {
            return b().get(index);
        }
        DraftDao.insertDraft(draft);
        b().add(draft);
        return draft;
    }

    public Page f() {
        return page;
    }

    /**
     * Forgets the current page, so the next dot counts as a new page.
     */
    public void e() {
        page = null;
    }

    /**
     * Pen down: a new stroke starts the live path afresh.
     */
    public void j() {
        penDown = true;
        strokeStart = true;
        path.reset();
    }

    /**
     * Pen up.
     */
    public void h() {
        penDown = false;
        strokeStart = true;
    }

    public boolean i() {
        return penDown;
    }

    public void g() {
        path.reset();
    }

    public Path l() {
        return path;
    }

    public Paint k() {
        return paint;
    }

    /**
     * Colour when a note opens.
     */
    public void b(int color) {
        c(color);
    }

    /**
     * Colour of the strokes that follow.
     */
    public void c(int color) {
        this.color = color;
        paint.setColor(color);
    }

    /**
     * The canvas size in pixels that the page fills.
     */
    public void a(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Pixels per pen unit across. */
    public float c() {
        return width / PAGE_WIDTH;
    }

    /** Pixels per pen unit down. */
    public float d() {
        return height / PAGE_HEIGHT;
    }

    public void b(String battery) {
        this.battery = battery;
    }

    public void c(String memory) {
        this.memory = memory;
    }

    public void a(j penType) {
        this.penType = penType;
    }

    public void a(String penId) {
        this.penId = penId;
    }
}
