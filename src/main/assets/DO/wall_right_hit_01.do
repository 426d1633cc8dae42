# ball hits the border, a few sparks away from the wall
texture /DO/tex/spark.png
loop 0
emit 0
burst 5
life 250
speed 1.5 3.5
angle 180 120
gravity 0
size 0.2 0.05
color FFB0E0FF 0060A0FF
area 0 0
additive 1
follow 0
