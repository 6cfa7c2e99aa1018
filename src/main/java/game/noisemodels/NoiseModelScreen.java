/*
 * Shows a sliding panel with a log-log graph of detector noise against frequency: one trace each
 * for shot, residual gas, radiation pressure, mirror thermal, suspension thermal, seismic and
 * gravity gradient noise, plus their combined total, with a legend image of translated labels
 * beside it. The constructor builds the legend, labels and close button; setup sizes the panel
 * against its parent and creates the graph and traces, so it must run before update or render.
 * Show and Hide slide the panel in and out, and update advances those animations and regenerates
 * every trace each frame from the current game variables.
 */
package game.noisemodels;

import core.ImageElement;
import core.ResourceManager;
import core.ScreenElement;
import core.animation.IAnimationCompleteCallback;
import core.animation.KeyFrameAnimation;
import core.animation.TargetProperty;
import core.animation.keyframes.PVectorKeyFrame;
import core.animation.keyframes.easing.EasingFunctions;
import core.gui.ButtonElement;
import core.gui.GLabel;
import core.language.Language;

import ddf.minim.AudioPlayer;

import org.gwoptics.ValueType;
import org.gwoptics.graphics.GWColour;
import org.gwoptics.graphics.graph2D.Graph2D;
import org.gwoptics.graphics.graph2D.backgrounds.GridBackground;
import org.gwoptics.graphics.graph2D.traces.Line2DTrace;

import processing.core.PApplet;

public class NoiseModelScreen extends ScreenElement{

	
	/**
	 * The trace fields stay null until setup; note that snTrace draws ShotNoise while senTrace
	 * draws SeismicNoise.
	 */
	public Line2DTrace rgTrace;
	public Line2DTrace snTrace;
	public Line2DTrace rpnTrace;
	public Line2DTrace mtnTrace;
	public Line2DTrace stnTrace;
	public Line2DTrace senTrace;
	public Line2DTrace ggTrace;
	public Line2DTrace totalTrace;
	
	/**
	 * Created in setup and drawn in render, so render needs setup to have run first.
	 */
	public Graph2D g;
	
	/**
	 * Slide animations, null until the first Show or Hide; each call replaces the previous object.
	 */
	public KeyFrameAnimation Show, Hide;
	
	/**
	 * Legend image placed beside the graph, holding the category labels as its children.
	 */
	public ImageElement legend;
	
	private AudioPlayer swoosh;
	
	//Labels
	private GLabel _lblshot,_lblgas,_lblrad,_lblmir,_lblsus,_lblseis,_lblgrav;
	private ButtonElement _btnClose;
	
	public NoiseModelScreen(ScreenElement parent, PApplet app)
	{
		super(parent, app);
		setClickable(true); // clicks on the panel don't reach the page beneath
		
		this.legend = new ImageElement("legend.png",this,app);
		
		// create buttons
		_btnClose = new ButtonElement(this, app, "buttons/cross.png", "buttons/crosshvr.png", "buttons/crossclkd.png");

		// create labels
		_lblseis = new GLabel(this, app, Language.getString("seismic"), 0.16f, 0.07f, 200);
		// Labels are placed by relative position inside the legend image, top to bottom: seismic,
		// mirror thermal, suspension thermal, radiation pressure, shot, residual gas, gravity
		// gradient.
		_lblmir = new GLabel(this, app, Language.getString("mirror_thermal"), 0.16f, 0.2f, 200);
		_lblsus = new GLabel(this, app, Language.getString("suspension_thermal"), 0.16f, 0.34f, 200);
		_lblrad = new GLabel(this, app, Language.getString("radiation_pressure"), 0.16f, 0.475f, 200);
		_lblshot = new GLabel(this, app, Language.getString("shot_noise"), 0.16f, 0.62f, 200);
		_lblgas = new GLabel(this, app, Language.getString("residual_gas"), 0.16f, 0.74f, 200);
		_lblgrav = new GLabel(this, app, Language.getString("gravity_gradient"), 0.16f, 0.87f, 200);
		// add to the legend
		
		legend.addChild(_lblgas);
		legend.addChild(_lblshot);
		legend.addChild(_lblrad);
		legend.addChild(_lblmir);
		legend.addChild(_lblsus);
		legend.addChild(_lblseis);
		legend.addChild(_lblgrav);
		
		
		this.addChild(legend);
		this.addChild(_btnClose);
		
	}
	
	/**
	 * Each trace recomputes its points from its equation; TotalNoise calls all seven models again
	 * itself, so a change to any model also moves the white total line.
	 */
	public void UpdateGraphs()
	{
		snTrace.generate();
		rgTrace.generate();
		rpnTrace.generate();
		mtnTrace.generate();
		stnTrace.generate();
		senTrace.generate();
		ggTrace.generate();
		totalTrace.generate();
		
	}
	
	public void loadResources()
	{
		this.swoosh = ResourceManager.LoadAudio("audio/74692__Benboncan__Swoosh_5.mp3");
	}
	
	public void Show()
	{
		if (this.Show != null)
		{
			// A Show already running is ignored so it is not restarted mid-slide.
			if (this.Show.isRunning()) return;
		}
		
		// Stopping a pending Hide keeps its OnHide callback from making the panel invisible after
		// it has been shown again.
		if(this.Hide != null) this.Hide.Stop();
		
		this.setVisible(true);
		
		// Add keyframes for the move
		this.Show = new KeyFrameAnimation(false, this);
		// Slides from the current x to (0, 0) by keyframe time 0.5, easing at the start.
		this.Show.AddKeyFrame(new PVectorKeyFrame(0f, this.getPosition().x, 0, TargetProperty.position, EasingFunctions.EaseInOut));
		this.Show.AddKeyFrame(new PVectorKeyFrame(0.5f, 0, 0, TargetProperty.position));
		this.Show.Start();
		
		if (this.swoosh != null)
		{
			this.swoosh.cue(0);
			this.swoosh.play();
		}
		
	}
	
	public void Hide()
	{
		if (this.Hide != null)
			if (this.Hide.isRunning()) return;
		
		if(this.Show != null) this.Show.Stop();
		
		// Add keyframes for the move
		this.Hide = new KeyFrameAnimation(false, this, new OnHide());
		this.Hide.AddKeyFrame(new PVectorKeyFrame(0f, this.getPosition().x, 0, TargetProperty.position, EasingFunctions.EaseInOut));
		// Targets x equal to minus the parent width, e.g. -1280 for a 1280-pixel-wide parent; the
		// panel becomes invisible only when OnHide runs at the end.
		this.Hide.AddKeyFrame(new PVectorKeyFrame(0.5f, this.getParent().getWidth() * -1, 0, TargetProperty.position));
		this.Hide.Start();
		
		if (this.swoosh != null)
		{
			this.swoosh.cue(0);
			this.swoosh.play();
		}
	}
	
	public void setup()
	{
		//Set fonts
				_lblshot.setFont(Language.getString("Font_Handwritten"), 20);
				// Every label gets the handwritten font at size 20 and the same alignment value.
				_lblgas.setFont(Language.getString("Font_Handwritten"), 20);
				_lblrad.setFont(Language.getString("Font_Handwritten"), 20);
				_lblmir.setFont(Language.getString("Font_Handwritten"), 20);
				_lblsus.setFont(Language.getString("Font_Handwritten"), 20);
				_lblseis.setFont(Language.getString("Font_Handwritten"), 20);
				_lblgrav.setFont(Language.getString("Font_Handwritten"), 20);		
				//Set alignment
				_lblshot.setTextAlign(1);
				_lblgas.setTextAlign(1);
				_lblrad.setTextAlign(1);
				_lblmir.setTextAlign(1);
				_lblsus.setTextAlign(1);
				_lblseis.setTextAlign(1);
				_lblgrav.setTextAlign(1);
				
		//Scale graph to screen size
		this.setBounds((int) (getParent().getWidth() * 0.68f), getParent().getHeight());
		// The panel takes 68% of the parent's width and its full height, e.g. 870 by 800 for a
		// 1280 by 800 parent, and starts at relative x -1 until Show slides it to (0, 0).
		this.setRelativePosition(-1, 0);
		
		_btnClose.setCallback(new ButtonElement.IButtonCallback() {
			
			@Override
			public void OnClicked(ButtonElement sender, int id)
			{
				Hide();
			}
		});
		_btnClose.setOrigin(1, 0);
		_btnClose.setRelativePosition(0.99f,0.01f);
		
		legend.setOrigin(0, 0);
		// With origin (0, 0) and relative x 1, the legend's top-left corner sits at the panel's
		// right edge, beside the graph area rather than over it.
		legend.setRelativePosition(1.f, 0.f);
		
		// The graph is 80% by 70% of the panel, e.g. 696 by 560 for an 870 by 800 panel, offset by
		// 6.67% of the height down and 15.56% of the width across, about 53 and 135 pixels there.
		g = new Graph2D(this._app,(int)(0.8f*getWidth()),(int)(0.7f*getHeight()),true);
		g.setAxisColour(220,220,220);
		g.setFontColour(255,255,255);
		
		g.position.y = (int) (0.06666667f*getHeight());
		g.position.x = (int) (0.15555556f*getWidth());
		
		g.setYAxisTickSpacing(1f);
		g.setXAxisTickSpacing(1f);
		g.setXAxisMinorTicks(1);
		g.setYAxisMinorTicks(2);
		
		// Y spans ten decades, 1e-26 to 1e-16, and X four decades, 1 Hz to 10 kHz; both axes are
		// switched to logarithmic below.
		g.setYAxisMin(1e-26f);
		g.setYAxisMax(1e-16f);
		g.setXAxisMin(1f);
		g.setXAxisMax(10000f);
		
		// Label axes
		g.setXAxisLabel("Frequency (Hz)");
		g.setYAxisLabel("Noise (1/sqrt(Hz))");
				
		g.getYAxis().setLogarithmicAxis(true);
		g.getXAxis().setLogarithmicAxis(true);
		// Y tick labels are written in exponent form, and X labels get zero decimal places.
		g.getYAxis().setTickLabelType(ValueType.EXPONENT);
		g.getYAxis().setMinorTicks(3);
		g.setXAxisLabelAccuracy(0);
		
		//--------------------------SET GRAPH LINES--------------------------//
		
		snTrace = new Line2DTrace(new ShotNoise());
		// Trace colours: shot green, residual gas orange, radiation pressure blue, mirror thermal
		// cyan, suspension thermal light blue, seismic yellow, gravity gradient red, and the total
		// white with a wider line of 3.
		snTrace.setTraceColour(0,255,0);
		snTrace.setLineWidth(2);
		
		rgTrace = new Line2DTrace(new ResidualGas());
		rgTrace.setTraceColour(255,125,0);
		rgTrace.setLineWidth(2);
		
		rpnTrace = new Line2DTrace(new RadiationPressureNoise());
		rpnTrace.setTraceColour(0,0,255);
		rpnTrace.setLineWidth(2);
		
		mtnTrace = new Line2DTrace(new MirrorThermalNoise());
		mtnTrace.setTraceColour(0,255,255);
		mtnTrace.setLineWidth(2);
		
		stnTrace = new Line2DTrace(new SuspThermalNoise());
		stnTrace.setTraceColour(125,125,255);
		stnTrace.setLineWidth(2);
		
		senTrace = new Line2DTrace(new SeismicNoise());
		senTrace.setTraceColour(255,255,0);
		senTrace.setLineWidth(2);
		
		ggTrace = new Line2DTrace(new GravityGradientNoise());
		ggTrace.setTraceColour(255,0,0);
		ggTrace.setLineWidth(2);
		
		totalTrace = new Line2DTrace(new TotalNoise());
		totalTrace.setTraceColour(255,255,255);
		totalTrace.setLineWidth(3);
		
		//--------------------------ADD GRAPH LINES--------------------------//
		
		g.addTrace(snTrace);
		g.addTrace(rgTrace);
		g.addTrace(rpnTrace);
		g.addTrace(mtnTrace);
		g.addTrace(stnTrace);
		g.addTrace(senTrace);
		g.addTrace(ggTrace);
		g.addTrace(totalTrace);
		
		//add gridlines
		GridBackground background = new GridBackground(new GWColour(100,100,100),new GWColour(15));
		g.setBackground(background);
		
	}
	

	public void update (float delta)
	{
		// The base update runs first, then the animations, then all traces are regenerated on
		// every update call.
		super.update(delta);
		
		// Update the animations
		if (this.Show != null)
			this.Show.Update(delta);
		if (this.Hide != null)
			this.Hide.Update(delta);	
		
		//Update graph data
		UpdateGraphs();
	}
	
	@Override
	public void render()
	{
		// The black fill covers only the panel's own width and height; pushStyle and popStyle keep
		// the fill colour from leaking into later drawing, and the graph is drawn after it so it
		// sits on top.
		super.render();
		
		//draw background
		this._app.pushStyle();
		this._app.fill(0);
		this._app.rect(0, 0, this.getWidth(), this.getHeight());
		this._app.popStyle();
		//draw graph
		g.draw();
	}
	
	
	/**
	 * Completion callback for Hide; it hides the enclosing panel only once the slide has finished.
	 */
	public class OnHide implements IAnimationCompleteCallback
	{
		@Override
		public void OnComplete(KeyFrameAnimation animation)
		{
			setVisible(false);
		}
	}
	

}
