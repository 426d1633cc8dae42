/*
 * Shows the second logo on a white background. It moves on to LanguageScreen once lifeTime passes
 * 2500 ms, and a touch shortens the wait. There is no fade in, and it fades out to black over 500
 * ms.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;

public class Logo2Screen extends UIScreen
{
	public Logo2Screen()
	{
		super();
		loadFromFile("/logo2_view.lrs");
		SetTransition(eTransitionType_None, eTransitionType_Black, 500);	
		m_nModalScreen = 2;
	}
		
	@Override
	public void onBack() {}

	@Override
	public boolean onTouchUpAction(int nID) { return false;}
	
	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		
		if (lifeTime > 2500 && !readyForClose)
		{
			SetNextScreen(new LanguageScreen());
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
		// The transition is drawn last so that it covers the logo controls.
		drawTransition();
	}
	
	@Override
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		// The sum sets lifeTime to 2300 whatever its value, so the screen closes about 200 ms
		// after a touch. From 1000, 1000 + 1500 − 200 gives 2300.
		lifeTime += (2500 - lifeTime)-200;
		return true;
	}
}
