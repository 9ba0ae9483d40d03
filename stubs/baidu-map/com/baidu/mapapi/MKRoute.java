/*
 * Stand-in for the Baidu map SDK 1.x (com.baidu.mapapi), which no registry serves: a plain
 * renderer and route service with only the members the app calls. See README.md.
 */
package com.baidu.mapapi;


import java.util.ArrayList;

/** A leg between two nodes, with its length in metres and its instructions. */
public class MKRoute {
	final MKPlanNode start;
	final MKPlanNode end;
	private final int distance;
	private final ArrayList<MKStep> steps = new ArrayList<MKStep>();

	MKRoute(MKPlanNode start, MKPlanNode end, int distance) {
		this.start = start;
		this.end = end;
		this.distance = distance;
	}

	void addStep(String content) {
		steps.add(new MKStep(content));
	}

	public int getDistance() {
		return distance;
	}

	public int getNumSteps() {
		return steps.size();
	}

	public MKStep getStep(int i) {
		return steps.get(i);
	}
}
