/*
 * Shows the first logo on a white background. It moves on to Logo2Screen once lifeTime passes 2500
 * ms, and a touch shortens the wait. The transition fades in from black over 300 ms with no fade
 * out.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;

public class Logo1Screen extends UIScreen
{
	public Logo1Screen()
	{
		super();
		loadFromFile("/logo1_view.lrs");
		SetTransition(eTransitionType_Black, eTransitionType_None, 300);		
		m_nModalScreen = 2;
	}

	@Override
	public void onBack() {}

	@Override
	public boolean onTouchUpAction(int nID) { return false; }
	
	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		
		if (lifeTime > 2500 && !readyForClose)
		{
			SetNextScreen(new Logo2Screen());
			readyForClose    = true;
			StartTransitionOut();
			StartAnimationOut();		
		}
	}
	
	@Override
	public void paint()
	{
		Graphic2D.SetColor(0xFFFFFFFF);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		
		drawControlls();
		// The transition is drawn after the controls so that it covers them.
		drawTransition();
	}
	
	@Override
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		// The sum works out to lifeTime = 2300 whatever the value was, so the screen closes about
		// 200 ms later. From 600, 600 + 1900 − 200 gives 2300.
		lifeTime += (2500 - lifeTime)-200;
		return true;
	}
}
