# idle sparkle on a block, a single tiny particle
texture /DO/tex/spark.png
loop 0
emit 0
burst 1
life 300
speed 0 0
angle 0 360
gravity 0
size 0.2 0.05
color FFFFFFFF 00FFFFFF
area 2 0.6
additive 1
follow 0
