/*
 * Mutable bean with no validation: every field starts null and each setter stores its value
 * unchecked. Readers must therefore allow for missing places or dates, and for a drop-off date
 * that falls before the pick-up date.
 */
package net.brasaro.android.api.model;

import java.util.Date;

/**
 * A car hire search from the account's recents: where the car is picked up and dropped off, and
 * when.
 */
public final class CarHireSearch {
    private Place pickUpPlace;
    private Place dropOffPlace;
    /**
     * The setter keeps the caller's Date object itself, so later changes the caller makes to that
     * Date show up here.
     */
    private Date pickUpDate;
    private Date dropOffDate;

    public final Place getPickUpPlace() {
        return pickUpPlace;
    }

    public final void setPickUpPlace(Place pickUpPlace) {
        this.pickUpPlace = pickUpPlace;
    }

    public final Place getDropOffPlace() {
        return dropOffPlace;
    }

    public final void setDropOffPlace(Place dropOffPlace) {
        this.dropOffPlace = dropOffPlace;
    }

    public final Date getPickUpDate() {
        return pickUpDate;
    }

    public final void setPickUpDate(Date pickUpDate) {
        this.pickUpDate = pickUpDate;
    }

    public final Date getDropOffDate() {
        return dropOffDate;
    }

    public final void setDropOffDate(Date dropOffDate) {
        this.dropOffDate = dropOffDate;
    }
}
