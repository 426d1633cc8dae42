/*
 * Holds the blocks of a block-breaking game board as one Vector of GameObject entries, built from
 * a LevelScenario grid in which each positive cell value becomes a block type and each block's id
 * is y*eGridSizeX+x. The frame loop walks that Vector in PreUpdate, Update and Render, while
 * lookups by id or grid cords scan it linearly. In story mode, CheckGameIsOver scores a cleared
 * board. In survival mode, ActionDown pushes every block down one row and feeds a new top row from
 * a section file, bottom line first. In timed mode, a random section is appended to the same
 * Vector once no block is left.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.particles.CGDynamicObj;

import java.util.Vector;

public class CGBoard 
{
	/**
	 * LoadLevel and AddSurvivalLine raise this count for each non-permanent block, and this class
	 * never lowers it; CheckGameIsOver treats any value above zero as a board still in play.
	 */
	public int m_DestructableLeft = 0;
	
	// board statistics
	private Vector m_arrObjects = null;
	public int timedModeResult = -1;
	// top left corner of the board
	public static final int eBoardStartX = 30;
	/**
	 * The block in row y has its top at y*eBlockHeight plus this value, so row 0 sits at 132 and
	 * row 14 at 468.
	 */
	public static final int eBoardStartY = 120 + 12;
	public static final int eBoardStopX = 450;
	// grid size
	public static final int eBlockWidth = 70;
	public static final int eBlockHeight = 24;
	/**
	 * Six columns of 70 px starting at x 30 end at 30+6*70 = 450, which matches eBoardStopX.
	 */
	public static final int eGridSizeX = 6;
	/**
	 * With 6 columns and 15 rows, grid ids run from 0 to 89.
	 */
	public static final int eGridSizeY = 15;
	
	public static final int POINTS_NORMAL = 100;
	public static final int POINTS_POWERUP = 50;
	public static final int POINTS_WITH_POWERDOWN =200;
	
	// objects in neighborhood the bomb to explode them
	public static int[][] tableOfBombNeighborsCords = 
	{
		{-1,-1}, {0,-1}, {1,-1},
		{-1, 0}, {0, 0}, {1, 0},
		{-1, 1}, {0, 1}, {1, 1}
	};
	public static int probabilityOfPowerUp = 0;
	/**
	 * ActionDown ends survival once a block's top reaches this y; a block added at row 0 (y 132)
	 * reaches 612 after 20 steps of 24 px.
	 */
	public static double eSurvivalDeadLineY = 600;
	public static int eNrOfSurvivalLevels = 10;
	public static int eNrOfTimedLevels = 10;
	
	public static int eSurvivalStartStepTimestamp = 6000;
	public static int eSurvivalNextStepTimestamp = 100;
	public static int eSurvivalMinStepTimestamp = 2000;
	/**
	 * CGFallingPowerUp.timeIntervalBetweenPowerUps starts from this value.
	 */
	public static final int POWERUP_TIME_INTERVAL = 1500;
	
	public static int eTimedStartTime = 80000;
	public static int eTimedIncementValue = 10000;

	/**
	 * m_arrObjects stays null here, so LoadLevel with bNewArray true, PrepareSurvival or
	 * PrepareTimed must run before PreUpdate, Update, Render, AddObject or IsBoardEmpty.
	 */
	public CGBoard()
	{
		
	}
	
	public static void Init()
	{
		
	}
	
	public CGBoard(LevelScenario ls)
	{
		LoadLevel(ls, true);
	}
	
	/**
	 * Scans the grid column by column and creates one block for each cell above zero. With
	 * bNewArray false, the new blocks are appended to the existing Vector, which is how
	 * CheckNewTimedLevel refills the board. m_DestructableLeft is not reset even when a new Vector
	 * is made.
	 */
	public void LoadLevel(LevelScenario ls, boolean bNewArray)
	{
		if(true == bNewArray){
			m_arrObjects = new Vector();
		}
				
		for (int x = 0; x < eGridSizeX; x++)
		{
			for (int y = 0; y < eGridSizeY; y++)
			{
				if (ls.m_Data[x][y] > 0)
				{
					GameObject go = new GameObject();
					
					// Example: cell (2,3) lands at x 2*70+30 = 170 and y 3*24+132 = 204, with id
					// 3*6+2 = 20.
					float xx = x * eBlockWidth + eBoardStartX;
					float yy = y * eBlockHeight + eBoardStartY;
					int nID = y * eGridSizeX + x;
					go.Init(xx, yy, eBlockWidth, eBlockHeight, ls.m_Data[x][y], nID);
					go.setObjectCords(x, y);
					
					m_arrObjects.addElement(go);
										
					// Every type numbered at or below TYPE_ORDINARY_PINK is flagged as ordinary on
					// its collision object.
					if(go.m_nType<=GameObject.TYPE_ORDINARY_PINK){
						go.m_CollisionObject.isOrdinary = true;
					}	

					if (go.m_nType==GameObject.TYPE_DURABLE)
					{
												
						// Durable blocks start their collision counter at 4.
						go.m_nCollisionCounter = 3 + 1;
						
					}
					else if (go.m_nType==GameObject.TYPE_INDESTRUCTIBLE)
					{
						// Indestructible and portal blocks are marked permanent, so the check
						// below leaves them out of m_DestructableLeft and they never hold back a
						// level's completion.
						go.m_nCollisionCounter = 1000000;
						go.m_bPermanent = true;
					}
					else if (go.m_nType==GameObject.TYPE_EXPLODING)
					{
						// table						
					}
					else if (go.m_nType==GameObject.TYPE_RUBBER)
					{
						// Rubber blocks get the same large counter but stay non-permanent, so each
						// one counts toward m_DestructableLeft.
						go.m_nCollisionCounter = 1000000;						
					}
					else if (go.m_nType==GameObject.TYPE_PORTALS)
					{
						go.m_nCollisionCounter = 1000000;
						go.m_bPermanent = true;
						go.m_CollisionObject.isPortal = true;
					}
					else if (go.m_nType==GameObject.TYPE_TRAVEL_HORIZONT)
					{
						// Horizontal travellers get a range of two block widths (140) and a speed
						// value of one width (70); vertical ones get four heights (96) and two
						// heights (48).
						go.m_fMaxDX = eBlockWidth*2;
						go.m_fMaxDY = 0;
						go.m_fMoveXPerSec = eBlockWidth;
						go.m_fMoveYPerSec  = 0;
						go.m_nCollisionCounter = 1;	
					}
					else if (go.m_nType==GameObject.TYPE_TRAVEL_VERTICAL)
					{
						go.m_fMaxDX = 0;
						go.m_fMaxDY = eBlockHeight*4;
						go.m_fMoveXPerSec = 0;
						go.m_fMoveYPerSec  = eBlockHeight*2;
						go.m_nCollisionCounter = 1;	
					}
					
					if(go.m_bPermanent == false)
					{
						m_DestructableLeft++;
					}
						
				}	 
			}
		}				
	}
	
	/**
	 * Appends the block without changing m_DestructableLeft or checking its id against the grid
	 * scheme.
	 */
	public void AddObject(GameObject go)
	{
		m_arrObjects.addElement(go);
	}
	
	/**
	 * Destroys and removes the first block with this id, and does nothing if none matches;
	 * breaking right after removeElementAt keeps the loop from reading past the shrunken size.
	 */
	public void RemoveByID(int nID)
	{
		if (m_arrObjects != null)
		{	
			int nS = m_arrObjects.size();
			
			for (int i=0; i<nS; i++)
			{
				GameObject go = (GameObject) m_arrObjects.elementAt(i);
				
				if (go.m_nID == nID)
				{	
					go.Destroy();
					m_arrObjects.removeElementAt(i);
					break;
				}				
			}
		}
	}
	
	/**
	 * The bomb id must be on the board, because its cords are read with no null check. After the
	 * effect and sound play at its centre, every block in the 3x3 area, including the bomb itself,
	 * gets CollisionAction with the index of the first non-null ball slot. If all three slots are
	 * empty, no block is hit.
	 */
	public void RemoveBombBlock(int bombID)
	{
		if (m_arrObjects != null)
		{
			GameObject go = GetObjectByID(bombID);		
			int centerX = go.m_nCordOnBoardX;
			int centerY = go.m_nCordOnBoardY;
			// create explosion dynamic
			CGDynamicObj.AddToCurrentDynamics("block_exp_boom.do",go.m_CenterX,go.m_CenterY,0);
			
				CGSoundSystem.Play(CGSoundSystemEnums.eBoombBlock,false);
				
			for(int i=0;i<9;i++){
				// Example: a bomb at (2,5) reaches cords (1,4) through (3,6); cords off the board
				// simply find no block.
				go = GetObjectByCords(centerX+tableOfBombNeighborsCords[i][0],centerY+tableOfBombNeighborsCords[i][1]);
				if(null!=go){
					for(int j=0;j<3;j++){
						if(null != CGEngine.m_Ball[j]){
							go.CollisionAction(j,true);
							break;
						}
					}
				}
			}	
		
		}
	}

	
	/**
	 * Returns the first block in Vector order with this id, or null when none matches or the
	 * Vector is null.
	 */
	public GameObject GetObjectByID(int nID)
	{
		if (m_arrObjects != null)
		{	
			int nS = m_arrObjects.size();
			
			for (int i=0; i<nS; i++)
			{
				GameObject go = (GameObject) m_arrObjects.elementAt(i);
				
				if (go.m_nID == nID)
				{	
					return go;
				}				
			}
		}
		else
			return null;
		
		return null;
	}
	
	/**
	 * Matches the board cords set by setObjectCords and shifted by incObjectCordsY, not the pixel
	 * position.
	 */
	public GameObject GetObjectByCords(int cordX, int cordY)
	{
		if (m_arrObjects != null)
		{	
			int nS = m_arrObjects.size();
			
			for (int i=0; i<nS; i++)
			{
				GameObject go = (GameObject) m_arrObjects.elementAt(i);
				
				if ((go.m_nCordOnBoardX == cordX)&&(go.m_nCordOnBoardY == cordY))
				{	
					return go;
				}				
			}
		}
		else
			return null;
		
		return null;
	}
		
	/**
	 * nS is read once, so the Vector must not shrink during the pass; the same holds for Update
	 * and Render.
	 */
	public void PreUpdate(int nDeltatTimeinMs)
	{
		int nS = m_arrObjects.size();
		
		for (int i=0; i<nS; i++)
		{
			GameObject go = (GameObject) m_arrObjects.elementAt(i);
			go.PreUpdate(nDeltatTimeinMs);					
		}
	}
	
	public void Update(int nDeltatTimeinMs)
	{
		int nS = m_arrObjects.size();
		
		for (int i=0; i<nS; i++)
		{
			GameObject go = (GameObject) m_arrObjects.elementAt(i);
			go.Update(nDeltatTimeinMs);		
		}
	}
	
	public void Render()
	{
		int nS = m_arrObjects.size();
		
		for (int i=0; i<nS; i++)
		{
			GameObject go = (GameObject) m_arrObjects.elementAt(i);
			go.Render();				
		}
	}	
	
	public int numberOfDestructableBlock(){	
		return this.m_DestructableLeft;
	}
	
	/**
	 * Returns the id of the first portal in Vector order whose id differs from the one given, or
	 * -1. With three or more portals, the pairing depends on insertion order.
	 */
	public int findSecondPortal(int IDofFirstPortal){
		int result = -1;
		
		if (m_arrObjects != null)
		{	
			int nS = m_arrObjects.size();
			for(int j=0; j<nS; j++)
			{
				GameObject go = (GameObject)(m_arrObjects.elementAt(j));
				if(go.m_nType==GameObject.TYPE_PORTALS&&go.m_nID!=IDofFirstPortal)
				{
					result = go.m_nID;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Removes the rows from startLine down to row 14 by their grid ids. The block is looked up
	 * before RemoveByID because it can't be found afterwards to reach its collision object. For an
	 * empty cell, go is null, the collision-object access throws, and the catch prints the trace
	 * and moves on.
	 */
	public void removeBlockLinesInSurvival(int startLine){
		if (m_arrObjects != null)
		{	
			
			for (int y = startLine; y < CGBoard.eGridSizeY; y++)
			{
				for (int x = 0; x < CGBoard.eGridSizeX; x++)
				{
					int id = y * eGridSizeX + x;
					GameObject go = GetObjectByID(id);
					
					try{
						RemoveByID(id);
						CGEngine.m_CollisionScene.Remove(go.m_CollisionObject);
					}
					catch(Exception e){
						e.printStackTrace();				
					}	
				}			
			}
		}
	}
	
	/**
	 * Returns -1 when lives are gone, 0 while destructible blocks remain and 1 on a cleared board.
	 * The lives test comes first, so losing the last life wins over remaining blocks. Only a
	 * cleared story level updates stars, scores and achievements.
	 */
	public int CheckGameIsOver()
	{
		int result = 1;// the game is over
		
		// player lost all lifes
		if(CGLevelStats.m_nLifes <= 0){
			result = -1;
		}
		// player has any tile on board
		else if(numberOfDestructableBlock()>0){
			result = 0;
		}
		// player has cleared the board			
		else{
			
			// game mode 1: update level stars, score and achievements
			if(CGEngine.m_nGameMode==CGEngine.eGameMode_Story)
			{
				// get number of stars
				int nLevel = CGEngine.m_nCurrentGalaxy * CGEngine.eLevelsPerWorld + CGEngine.m_nCurrentLevel;
				// The level index is the galaxy times eLevelsPerWorld plus the level within it.
				int currentNumberOfStars = CGUserCareer.arrLevelStats[nLevel].m_nStars;
				
				// 0 or 1 lost balls earn 3 stars, 2 or 3 earn 2, and 4 or more earn 1; the stored
				// count only ever goes up.
				int numStars = 1;
				
				// 2-3 balls lost: 2 stars, 0-1 balls lost: 3 stars
				{
					if(CGLevelStats.m_nLostBalls>=2 && CGLevelStats.m_nLostBalls<=3)
						numStars = 2;
					else if(CGLevelStats.m_nLostBalls<=1)
						numStars = 3;
				}
				if(numStars>currentNumberOfStars) 
					CGUserCareer.arrLevelStats[nLevel].m_nStars = numStars;
				
				
				// Example: a stored time of 50 and 3 lives give (1/50)*1000*3 = 60.
				CGUserCareer.arrLevelStats[nLevel].m_nScore = (int)((1.0f/(CGUserCareer.arrLevelStats[nLevel].m_nTime))*1000.0f*(CGLevelStats.m_nLifes));
				// Example: 2 lives and a time of 40 add 800 here and 20000/40 = 500 below.
				CGLevelStats.m_nScore+=CGLevelStats.m_nLifes*400; // 1 live x400 points
				CGLevelStats.m_nScore += 20000/CGLevelStats.m_nTime;
				
				// check best score
				if ((CGLevelStats.m_nScore > CGUserCareer.m_arrLevelBestScore[nLevel]) || (CGUserCareer.m_arrLevelBestScore[nLevel] == 0))
					CGUserCareer.m_arrLevelBestScore[nLevel] = CGLevelStats.m_nScore;
				
				// achievements
				if(CGLevelStats.m_nLostBalls<=0){
					CGAchievements.completeAchievement(1);
				}
				if(!CGLevelStats.m_bDidAnyPowersTaken && CGUserCareer.GetAdventureLevel()>=3){
					CGAchievements.completeAchievement(2);
				}
			}
		}	
		return result;	
	}
	//***************************************************************************
		// survival
	//***************************************************************************		
	/** Level sections loaded for survival and timed modes. */
	protected LevelScenario[] m_SurvivalLevels = null;			
	/** Number of current section in survival mode. */
	protected int m_CurrentSurvivalLevel = -1;
	
	/** Number of line in current section that we are adding to board. */
	protected int m_CurrentSurvivalLevelLine = 0;
	
	/** Number of steps down from game start. */
	public int m_nSurvivalStepsCounter = 0;	
	
	public CGDynamicObj m_DeadLineParticle = null;
	
	/**
	 * Fills the shared section array from /map_survival_1.txt through /map_survival_10.txt;
	 * LoadTimedLevels replaces the same array.
	 */
	public void LoadSurvivalLevels(){
		m_SurvivalLevels = new LevelScenario[eNrOfSurvivalLevels];
		
		for (int i=0; i<eNrOfSurvivalLevels; i++)
		{			
			m_SurvivalLevels[i] = new LevelScenario();
			
			String fileName;			
			fileName = "/map_survival_" + (i+1) + ".txt";
			m_SurvivalLevels[i].Load(fileName);		
		}
	}
	
	public void PrepareSurvival()
	{
		LoadSurvivalLevels();
		
		// The starting layout and the first feeding section are drawn separately, so they may
		// differ.
		int nRandomStartLevel = RandSync.nextInt()%eNrOfSurvivalLevels;
		LoadLevel(m_SurvivalLevels[nRandomStartLevel],true);
		
		
		// set bottom survival line		
		m_CurrentSurvivalLevel =  RandSync.nextInt()%eNrOfSurvivalLevels;
		m_CurrentSurvivalLevelLine = eGridSizeY-1;
		
		// reset steps counter
		m_nSurvivalStepsCounter = 0;		
	}
	
	/** Adds one line of the current section at the top of the board.
	 * Lines of a section are taken from its bottom line upwards.
	 */
	protected void AddSurvivalLine()
	{
		// take current section of blocks
		LevelScenario ls = m_SurvivalLevels[m_CurrentSurvivalLevel];
				
		// add to board at top
		for (int x=0; x<eGridSizeX; x++)
		{			
			// Every new block goes to row 0 with id x (0 to 5), so ActionDown must already have
			// moved the old row 0 down before this runs.
			if (ls.m_Data[x][m_CurrentSurvivalLevelLine] > 0)
			{
				GameObject go = new GameObject();
				
				int y = 0;
				float xx = x * eBlockWidth + eBoardStartX;
				float yy = eBoardStartY;
				int nID = y * eGridSizeX + x;
				go.Init(xx, yy, eBlockWidth, eBlockHeight, ls.m_Data[x][m_CurrentSurvivalLevelLine], nID);
				go.setObjectCords(x, y);
				m_arrObjects.addElement(go);
								
				if(go.m_nType<=GameObject.TYPE_ORDINARY_PINK){
					go.m_CollisionObject.isOrdinary = true;
				}			
				
				if (go.m_nType==GameObject.TYPE_DURABLE)				
					go.m_nCollisionCounter = 3 + 1;
				else if (go.m_nType==GameObject.TYPE_INDESTRUCTIBLE)
				{
					go.m_nCollisionCounter = 1000000;
					go.m_bPermanent = true;
				}
				else if (go.m_nType==GameObject.TYPE_EXPLODING)
				{
					// table					
				}
				else if (go.m_nType==GameObject.TYPE_RUBBER)
				{
					go.m_nCollisionCounter = 1000000;
				}
				else if (go.m_nType==GameObject.TYPE_PORTALS)
				{
					go.m_nCollisionCounter = 1000000;
					go.m_bPermanent = true;
					go.m_CollisionObject.isPortal = true;
				}
				else if (go.m_nType==GameObject.TYPE_TRAVEL_HORIZONT)
				{
					go.m_fMaxDX = eBlockWidth*2;
					go.m_fMaxDY = 0;
					go.m_fMoveXPerSec = eBlockWidth;
					go.m_fMoveYPerSec  = 0;
					go.m_nCollisionCounter = 1;	
				}
				else if (go.m_nType==GameObject.TYPE_TRAVEL_VERTICAL)
				{
					go.m_fMaxDX = 0;
					go.m_fMaxDY = eBlockHeight*4;
					go.m_fMoveXPerSec = 0;
					go.m_fMoveYPerSec  = eBlockHeight*2;
					go.m_nCollisionCounter = 1;	
				}
				
				if(go.m_bPermanent == false)
				{
					m_DestructableLeft++;
				}
					
			}			
		}				
	}
	
	/**
	 * Moves every block not flagged PADDLE_COLLID down one row and shifts its id by eGridSizeX and
	 * its cord y by one, keeping id equal to y*6+x. The collision id follows the new id. Returns
	 * -1 without adding a line once the lowest top reaches the dead line; otherwise it adds one
	 * line and returns 1.
	 */
	public int ActionDown()
	{		
		int result = 1;
		
		if (m_arrObjects != null)
		{	
			// With no movable blocks, fMaxY stays 0, the dead-line test fails and a line is still
			// added.
			double fMaxY=0;
			
			int nS = m_arrObjects.size();
			for(int j=0; j<nS; j++)
			{
				GameObject go = (GameObject) m_arrObjects.elementAt(j);
				
				// objects with the special ID 1000000 are not moved
				if (go.m_CollisionObject.m_nObjectID == PaddleObject.PADDLE_COLLID) continue;
				
				go.m_fY += eBlockHeight;
				go.m_fStartY += eBlockHeight;
				go.m_CollisionObject.m_fY += eBlockHeight;
				// Example: a block at (4,2) with id 16 becomes (4,3) with id 22.
				go.m_nID += eGridSizeX;
				go.incObjectCordsY();
				go.m_CollisionObject.m_nObjectID = go.m_nID;
				
				// find extreme position
				if(go.m_fY>fMaxY)
					fMaxY = go.m_fY;
			}
						
			// blocks reached the dead line
			if(fMaxY>=eSurvivalDeadLineY){
				return -1;
			}
			// add survival line
			else if(m_CurrentSurvivalLevelLine>=0)
			{
				AddSurvivalLine();			
				m_CurrentSurvivalLevelLine--;
				m_nSurvivalStepsCounter++;
			}
			else // load new section
			{						
				m_CurrentSurvivalLevel = RandSync.nextInt()%eNrOfSurvivalLevels;
				m_CurrentSurvivalLevelLine = eGridSizeY-1;
				AddSurvivalLine();
				m_CurrentSurvivalLevelLine--;
				m_nSurvivalStepsCounter++;

			}
									
		}
		
		return result;
	}
	
	//***************************************************************************
		// timed
	//***************************************************************************		
	public void LoadTimedLevels(){
		// Reuses m_SurvivalLevels for the ten /map_timed_ files.
		m_SurvivalLevels = new LevelScenario[eNrOfTimedLevels];
		
		for (int i=0; i<eNrOfTimedLevels; i++)
		{			
			m_SurvivalLevels[i] = new LevelScenario();
			
			String fileName;			
			fileName = "/map_timed_" + (i+1) + ".txt";
			m_SurvivalLevels[i].Load(fileName);		
		}
	}
	
	public void PrepareTimed()
	{
		LoadTimedLevels();
		
		int nRandomStartLevel = RandSync.nextInt()%eNrOfTimedLevels;
		LoadLevel(m_SurvivalLevels[nRandomStartLevel],true);		
	}
	
	/**
	 * Returns true when every object carries PADDLE_COLLID as its collision id, which includes an
	 * empty Vector.
	 */
	public boolean IsBoardEmpty()
	{
		boolean empty = true;
		
		int nS = m_arrObjects.size();
		
		for (int i=0; i<nS; i++)
		{
			GameObject go = (GameObject) m_arrObjects.elementAt(i);
			if (go.m_CollisionObject.m_nObjectID != PaddleObject.PADDLE_COLLID)
			{
				empty = false;
				break;
			}	
		}
		
		return empty;
	}
	
	/**
	 * Waits until each present ball among the three slots is at y 516 or lower on screen, then
	 * appends a random timed section with bNewArray false.
	 */
	public void CheckNewTimedLevel()
	{
		// check board if empty
		if (IsBoardEmpty())
		{
			System.out.println("CheckNewTimedLevel 2...");
			boolean bOK = true;			
			for (int i=0; i<3; i++)
			{
				// wait until every ball is in the lower part of the scene
				if (null != CGEngine.m_Ball[i])
				{
					if (CGEngine.m_Ball[i].vecPos.y < 516.0)
					{
						bOK = false;						
					}
				}
			}
			
			// The new-wave hit is created on every call while the board is empty, whether or not
			// the refill happens.
			CGHit.NewHit(CGHit.eType_TimedNewWave, 240.0f, 400.0f, 1400);
			
			if (bOK) 
			{
				// add new timed level
				System.out.println("CheckNewTimedLevel 3...");
				int nRandomStartLevel = RandSync.nextInt()%eNrOfTimedLevels;
				LoadLevel(m_SurvivalLevels[nRandomStartLevel],false);	
			}
		}		
	}

}
