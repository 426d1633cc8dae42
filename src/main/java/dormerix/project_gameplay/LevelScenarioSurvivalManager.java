package dormerix.project_gameplay;

/**
 * Survival boards are built by CGBoard itself; the engine keeps no manager for them.
 */
class LevelScenarioSurvivalManager
{
}
