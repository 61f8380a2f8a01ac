// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.AddRequest.
package com.solnotor.mywellness.sdk.android.training.model;

/** Adds a physical activity to a workout session. */
public class AddRequest {
    private String physicalActivityId;
    private Integer setNumber;
    private AddRequestBuilder details;
    private java.util.Date date;

    public AddRequest setPhysicalActivityId(String physicalActivityId) { this.physicalActivityId = physicalActivityId; return this; }
    public AddRequest setNextSetNumber(int setNumber) { this.setNumber = setNumber; return this; }
    public AddRequest setBuilder(AddRequestBuilder details) { this.details = details; return this; }
    public AddRequest setDate(java.util.Date date) { this.date = date; return this; }

    // the circuit a row of a circuit round belongs to, and its round (PhysicalActivityGroupActivity)
    private Circuit circuit;
    private Integer round;

    public AddRequest setCircuit(Circuit circuit, int round) { this.circuit = circuit; this.round = round; return this; }

    // wc: the workload update of a session row (PhysicalActivityFragment.saveWorkloads)
    private String id, notes;
    private Integer position;
    private AddRequestBuilder workload;

    public String getId() { return id; }
    public AddRequest setId(String id) { this.id = id; return this; }
    public AddRequest setPosition(int position) { this.position = position; return this; }
    public AddRequest setNotes(String notes) { this.notes = notes; return this; }
    public AddRequest setWorkload(AddRequestBuilder workload) { this.workload = workload; return this; }
}
