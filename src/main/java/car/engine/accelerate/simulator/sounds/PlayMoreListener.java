package car.engine.accelerate.simulator.sounds;

/**
 * "Play more." on the exit dialog: closes the dialog, and the list screen stays.
 */
class PlayMoreListener extends CancelClickListener {

    /**
     * li is not kept; the click does exactly what CancelClickListener does.
     */
    PlayMoreListener(CustomizedListView li) {
    }
}
