package idea.Game.Chaharbarg_Inapp;

// a module of the game that the three files name only as a field type; nothing of it is called here
public class pause_act {
}
