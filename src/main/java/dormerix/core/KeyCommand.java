package dormerix.core;

/**
 * A key event for the game. Nothing creates one yet: Back reaches the screens through
 * ApplicationData.backPressed.
 */
public class KeyCommand
{
}
