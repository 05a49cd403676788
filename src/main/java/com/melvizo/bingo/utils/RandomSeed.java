/*
 * Deterministic pseudo-random generator: the constructor fills a 55-entry table from the seed, and
 * each draw goes through internalSample, which subtracts two entries 21 positions apart, wrapping
 * from 55 back to 1, stores the difference and returns it. Two instances built with the same seed
 * give the same sequence. sample scales a draw by 1/Integer.MAX_VALUE. nextMax, nextMinMax and
 * nextNumber build on sample, and nextMinMax switches to getSampleForLargeRange when the span
 * exceeds Integer.MAX_VALUE.
 */
package com.melvizo.bingo.utils;

public class RandomSeed {
	public static final int ERROR_SEED = -1;
	
	private int seed;
	private int[] seedArray;
	private int _inext, _inextp;
	
	public RandomSeed(int seed){
		this.seed = seed;
		int ii;
        int mj, mk;

        //Initialize our Seed array.
        seedArray = new int[56];
        
        // The sign of the seed is dropped, so seeds 5 and -5 build the same table.
        int subtraction = Math.abs(seed);
        mj = 161803398 - subtraction;
        seedArray[55]=mj;
        mk=1;
        for (int i=1; i<55; i++) {  //Only the range [1..55] is used, position 0 stays unused.
            // Since 21 and 55 share no factor, this visits each index 1..54 once; for example, i=1
            // gives 21, i=2 gives 42 and i=3 gives 8.
            ii = (21*i)%55;
            seedArray[ii]=mk;
            mk = mj - mk;
            if (mk<0) mk+=Integer.MAX_VALUE;
            mj=seedArray[ii];
        }
        // Four mixing passes subtract, from each entry, the entry 31 places ahead, cycling over
        // 1..55. Adding Integer.MAX_VALUE keeps the values non-negative.
        for (int k=1; k<5; k++) {
            for (int i=1; i<56; i++) {
                seedArray[i] -= seedArray[1+(i+30)%55];
                if (seedArray[i]<0) seedArray[i]+=Integer.MAX_VALUE;
            }
        }
        // Both indices are pre-incremented in internalSample, so the first draw reads entries 1
        // and 22.
        _inext=0;
        _inextp = 21;
	}
	
	public int getSeed(){
		return this.seed;
	}
	
	private double getSampleForLargeRange()
	{
	    int result = internalSample();
	    boolean negative = (internalSample()%2 == 0) ? true : false;  // decide the sign based on second sample

	    if( negative ) result = -result;

	    double d = result;
	    d += (Integer.MAX_VALUE - 1); // get a number in range [0 .. 2 * Integer.MAX_VALUE - 1)
	    d /= 2*(double)Integer.MAX_VALUE - 1;
	    return d;

	}
	
	//Returns a positive int
	private int internalSample(){
        int retVal;
        int loc_inext = _inext;
        int loc_inextp = _inextp;

        if (++loc_inext>=56) loc_inext=1;
        if (++loc_inextp>=56) loc_inextp=1;

        retVal=seedArray[loc_inext]-seedArray[loc_inextp];

        if (retVal<0) retVal+=Integer.MAX_VALUE;

        seedArray[loc_inext]=retVal;
        _inext = loc_inext;
        _inextp = loc_inextp;

        return retVal;
	}
	
	public int nextInt(){
		return internalSample();
	}
	
	public double nextMax(int maxValue) throws Exception{
		if (maxValue < 0)
		{
            throw new Exception("Argument \"maxValue\" must be positive.");
		}
		
		// With maxValue 10 and a sample of 0.37, the result is 3.7; zero is allowed and always
		// gives 0.0.
		return sample()*maxValue;
	}
	
	public int nextMinMax(int minValue, int maxValue) throws Exception{
		if (minValue > maxValue)
		{
            throw new Exception("Argument \"minValue\" must be less than or equal to \"maxValue\".");
		}
		
		// The range is computed as a long so wide spans cannot overflow. For example, min -3 and
		// max 7 give a range of 10, and a sample of 0.42 yields (int)4.2 + -3 = 1.
		long range = (long)maxValue - minValue;
		
		if( range <= Integer.MAX_VALUE)
		{
		    return  (int)(sample() * range) + minValue;
		}
		else
		{
		    return  (int)((long)(getSampleForLargeRange() * range) + minValue);
		}
	}
	
	public double nextNumber()
	{
	    return sample();
	}
	
	/**
	 * Returns a random number between 0.0 and 1.0.
	 */
	protected double sample()
	{
	    return internalSample()*(1.0/Integer.MAX_VALUE);
	}
}
