package core;

import core.language.Language;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import processing.core.PApplet;
import processing.core.PVector;

/**
 * An element of the screen tree. Its position is in pixels relative to its parent's top-left
 * corner, or a fraction of the parent's size when set relatively; its origin is the fraction of
 * its own size placed at that position. Each element draws in its own local space, from (0,0) to
 * (getWidth(), getHeight()), after the position, rotation, scale and origin are applied.
 */
public class ScreenElement {

	protected PApplet _app;

	private ScreenElement _parent;
	private final List<ScreenElement> _children = new CopyOnWriteArrayList<ScreenElement>();
	private int _zIndex;

	private PVector _position = new PVector();
	private PVector _relPosition;
	private PVector _origin = new PVector();
	private PVector _scale = new PVector(1, 1);
	private float _rotation;
	private float _width, _height;
	private PVector _relBounds;

	private float _opacity = 1.0f;
	private boolean _visible = true;
	private boolean _clickable;

	public ScreenElement(ScreenElement parent, PApplet app) {
		_parent = parent;
		_app = app;
	}

	/*
	 * Tree
	 */
	public void addChild(ScreenElement child) {
		if (child._parent != null && child._parent != this)
			child._parent.removeChild(child);
		child._parent = this;
		if (!_children.contains(child))
			_children.add(child);
		GamePage.markUnsorted(this);
	}

	public void removeChild(ScreenElement child) {
		_children.remove(child);
	}

	/**
	 * Children are drawn in ascending z (in the order they were added for equal z); the order is
	 * applied by GamePage.PostUpdate.
	 */
	public void changeChildZIndex(ScreenElement child, int z) {
		child._zIndex = z;
		GamePage.markUnsorted(this);
	}

	void sortChildren() {
		ArrayList<ScreenElement> sorted = new ArrayList<ScreenElement>(_children);
		for (int i = 1; i < sorted.size(); i++)
			for (int j = i; j > 0 && sorted.get(j - 1)._zIndex > sorted.get(j)._zIndex; j--)
				sorted.set(j, sorted.set(j - 1, sorted.get(j)));
		_children.clear();
		_children.addAll(sorted);
	}

	public ScreenElement getParent() {
		return _parent;
	}

	public List<ScreenElement> getChildren() {
		return _children;
	}

	/*
	 * Geometry
	 */
	private float parentWidth() {
		return _parent == null ? _app.width : _parent.getWidth();
	}

	private float parentHeight() {
		return _parent == null ? _app.height : _parent.getHeight();
	}

	public void setPosition(float x, float y) {
		_relPosition = null;
		_position.set(x, y, 0);
	}

	public void setY(float y) {
		setPosition(getPosition().x, y);
	}

	public void setRelativePosition(float fx, float fy) {
		_relPosition = new PVector(fx, fy);
	}

	public PVector getPosition() {
		if (_relPosition != null)
			return new PVector(_relPosition.x * parentWidth(), _relPosition.y * parentHeight());
		return _position.get();
	}

	public void setOrigin(float fx, float fy) {
		_origin.set(fx, fy, 0);
	}

	public void setBounds(float w, float h) {
		_relBounds = null;
		_width = w;
		_height = h;
	}

	public void setWidth(float w) {
		setBounds(w, getHeight());
	}

	public void setHeight(float h) {
		setBounds(getWidth(), h);
	}

	public void setRelativeBounds(float fw, float fh) {
		_relBounds = new PVector(fw, fh);
	}

	public int getWidth() {
		return (int) (_relBounds != null ? _relBounds.x * parentWidth() : _width);
	}

	public int getHeight() {
		return (int) (_relBounds != null ? _relBounds.y * parentHeight() : _height);
	}

	public void setScale(float sx, float sy) {
		_scale.set(sx, sy, 0);
	}

	public PVector getScale() {
		return _scale.get();
	}

	public void setRotation(float rad) {
		_rotation = rad;
	}

	/**
	 * Turns applet coordinates into this element's local coordinates.
	 */
	public PVector toLocal(float x, float y) {
		PVector p = _parent == null ? new PVector(x, y) : _parent.toLocal(x, y);
		PVector pos = getPosition();
		float dx = p.x - pos.x, dy = p.y - pos.y;
		float c = PApplet.cos(-_rotation), s = PApplet.sin(-_rotation);
		float lx = (dx * c - dy * s) / _scale.x + _origin.x * getWidth();
		float ly = (dx * s + dy * c) / _scale.y + _origin.y * getHeight();
		return new PVector(lx, ly);
	}

	/**
	 * Whether the applet point lies on this element's (transformed) rectangle.
	 */
	public boolean contains(float x, float y) {
		PVector l = toLocal(x, y);
		return l.x >= 0 && l.y >= 0 && l.x <= getWidth() && l.y <= getHeight();
	}

	/*
	 * Visibility, opacity, mouse
	 */
	public void setVisible(boolean visible) {
		_visible = visible;
	}

	public boolean isVisible() {
		return _visible;
	}

	/**
	 * Visible, and so is every element above it.
	 */
	public boolean isShown() {
		return _visible && (_parent == null || _parent.isShown());
	}

	public void setOpacity(float opacity) {
		_opacity = opacity;
	}

	public float getOpacity() {
		return _opacity;
	}

	public float getAbsoluteOpacity() {
		return _parent == null ? _opacity : _opacity * _parent.getAbsoluteOpacity();
	}

	public void setClickable(boolean clickable) {
		_clickable = clickable;
	}

	/**
	 * Receives the AWT mouse ids 501 pressed, 502 released, 504 entered and 505 exited, with the
	 * Processing mouse button.
	 */
	public void onMouseEvent(int awtId, int mouseButton) {
	}

	/*
	 * Hooks
	 */
	public void loadResources() {
	}

	public void setup() {
	}

	public void update(float dt) {
	}

	public void render() {
	}

	public void reset() {
	}

	public void onPageShow() {
	}

	public void onPageHide() {
	}

	/*
	 * Cycles over the tree
	 */
	public void beginLoadResourceCycle(LoadingPage lp, float share) {
		if (lp != null)
			lp.SetLoadingText(getClass().getSimpleName());
		loadTree(lp, share / countTree());
	}

	private int countTree() {
		int n = 1;
		for (ScreenElement c : _children)
			n += c.countTree();
		return n;
	}

	private void loadTree(LoadingPage lp, float share) {
		for (ScreenElement c : _children)
			c.loadTree(lp, share);
		loadResources();
		if (lp != null)
			lp.IncrementPercentageDone(share);
	}

	public void beginSetupCycle() {
		setup();
		for (ScreenElement c : _children)
			c.beginSetupCycle();
	}

	public void beginUpdateCycle(float dt) {
		if (!_visible)
			return;
		update(dt);
		for (ScreenElement c : _children)
			c.beginUpdateCycle(dt);
	}

	public void beginRenderCycle() {
		if (!_visible)
			return;
		PVector pos = getPosition();
		_app.pushMatrix();
		_app.pushStyle();
		_app.translate(pos.x, pos.y);
		_app.rotate(_rotation);
		_app.scale(_scale.x, _scale.y);
		_app.translate(-_origin.x * getWidth(), -_origin.y * getHeight());
		_app.tint(255, 255 * getAbsoluteOpacity());
		render();
		for (ScreenElement c : _children)
			c.beginRenderCycle();
		_app.popStyle();
		_app.popMatrix();
	}

	void walkPageEvent(boolean show) {
		if (show)
			onPageShow();
		else
			onPageHide();
		for (ScreenElement c : _children)
			c.walkPageEvent(show);
	}

	/**
	 * The topmost shown clickable element of this tree under the applet point, or null.
	 */
	ScreenElement findClickable(float x, float y) {
		if (!_visible)
			return null;
		ScreenElement[] children = _children.toArray(new ScreenElement[0]);
		for (int i = children.length - 1; i >= 0; i--) {
			ScreenElement hit = children[i].findClickable(x, y);
			if (hit != null)
				return hit;
		}
		return _clickable && contains(x, y) ? this : null;
	}

	/**
	 * Money as the HUD shows it: "Currency" and the digits grouped by thousands (int and long
	 * widen to double).
	 */
	public static String FormatMoney(double money) {
		return Language.getString("Currency") + new DecimalFormat("#,##0").format(money);
	}
}
